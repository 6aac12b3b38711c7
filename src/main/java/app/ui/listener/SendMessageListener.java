package app.ui.listener;

import android.view.View;

import com.ralverel.tool.QinActivity;

public class SendMessageListener implements View.OnClickListener {
    public final QinActivity activity;

    // 构造函数，用于创建 SendMessageListener 实例
   public SendMessageListener(QinActivity qinActivity) {
       // 将传入的 QinActivity 实例赋值给成员变量 activity
       activity = qinActivity;
   }
   @Override
   public void onClick(View view) {
       // prepare runs before readInput. readInput must not return null because its length is
       // checked directly. An empty result gets the fixed fallback text.
       QinActivity.prepare(activity, activity.contextRef);
       // 读取结果字符串
       String readInput = QinActivity.readInput(activity);
       // 如果读取到的字符串为空
       if (readInput.length() == 0) {
          // 设置结果视图的文本为"关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~"
          activity.resultView.setText("关系有点远，年长的就叫老祖宗，同龄人就叫帅哥美女吧~");
      } else {
          // 否则，将读取到的字符串设置为结果视图的文本
          activity.resultView.setText(readInput);
      }
      // 清空消息缓冲区
      activity.textBuilder.delete(0, activity.textBuilder.length());
      // 在消息缓冲区中追加"我"
      activity.textBuilder.append("我");
      // 获取适配器的第一个项目作为当前项目
      activity.currentItem = activity.historyList.getItem(0);
      // 刷新适配器
      activity.historyList.refresh();
      // 设置状态的选择索引为-1
      activity.sessionState.selectedIndex = -1;
      // The three bindView calls run after the buffer, current item, adapter and selection
      // index have all been reset; then the relation buttons work again.
      QinActivity.bindView(activity, activity.outputView);
      QinActivity.bindView(activity, activity.params);
      QinActivity.bindView(activity, activity.leftImage);
      activity.refreshState();
  }
}

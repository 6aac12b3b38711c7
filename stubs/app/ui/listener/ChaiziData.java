package app.ui.listener;

/**
 * Stand-in data: a small character-splitting (拆字) table written for this build. The app's own
 * table is not in the first commit and no package served here holds one, so this covers only a
 * few common characters; the splitting code reads it like the full table. Each entry is the
 * character followed by its parts, entries separated by spaces.
 */
final class ChaiziData {
    static final String TABLE = "好女子 明日月 林木木 森木木木 从人人 众人人人 休亻木 体亻本 你亻尔 他亻也 "
            + "们亻门 信亻言 何亻可 仁亻二 位亻立 伙亻火 妈女马 姐女且 妹女未 娃女圭 如女口 "
            + "吗口马 吧口巴 呢口尼 唱口昌 听口斤 吃口乞 叫口丩 和禾口 秋禾火 种禾中 利禾刂 "
            + "江氵工 河氵可 湖氵胡 海氵每 清氵青 洋氵羊 没氵殳 汉氵又 请讠青 说讠兑 话讠舌 "
            + "语讠吾 谁讠隹 谢讠射 钱钅戋 铁钅失 银钅艮 错钅昔 情忄青 快忄夬 怕忄白 想相心 "
            + "思田心 忠中心 念今心 感咸心 唯口隹 晴日青 时日寸 早日十 昨日乍 旦日一 昌日日 "
            + "晶日日日 朋月月 胖月半 肚月土 张弓长 强弓虽 引弓丨 孩子亥 孙子小 字宀子 安宀女 "
            + "家宀豕 宝宀玉 室宀至 打扌丁 找扌戈 把扌巴 拉扌立 地土也 城土成 坐人人土 "
            + "男田力 加力口 动云力 功工力 只口八 叭口八 品口口口 回囗口 国囗玉 因囗大 困囗木 "
            + "花艹化 草艹早 茶艹人木 苗艹田 英艹央 李木子 杏木口 呆口木 杜木土 村木寸 树木对 "
            + "校木交 相木目 看手目 着羊目 睡目垂 眼目艮 鲜鱼羊 鸣口鸟 鸭甲鸟 妙女少 "
            + "吵口少 炒火少 灯火丁 炎火火 焱火火火 鑫金金金 磊石石石 淼水水水 垚土土土 犇牛牛牛 "
            + "羴羊羊羊 骉马马马 猫犭苗 狗犭句 猪犭者 秒禾少 章立早 音立日 意音心 亲立木 新亲斤 "
            + "问门口 间门日 闪门人 闭门才 码石马 研石开 破石皮 程禾呈 积禾只 称禾尔";

    private ChaiziData() {
    }
}

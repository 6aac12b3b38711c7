/*
 * Builds a kinship chain from relation buttons and names the person it reaches. Six buttons, one
 * per code in CODES, append words through listeners given this activity. Those listeners share the
 * public textBuilder, historyList and sessionState, and undo reverses one step from a popped
 * HistoryItem. readInput splits the chain and walks every relation path through step, once for a
 * male and once for a female 我. step simplifies each path or drops it, and the paths that survive
 * are looked up in TITLES. TITLES is built once in a static block from a fixed string plus
 * generated entries for nephews, nieces and cousins.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mantou.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import app.ui.listener.AppendSuffixListener;
import app.ui.listener.QinClickListener;
import app.ui.listener.QinEntryClickListener;
import app.ui.listener.QinTextListenerOne;
import app.ui.listener.QinTextListenerThree;
import app.ui.listener.QinTextListenerTwo;
import app.ui.listener.SendMessageListener;

/**
 * Kinship titles: the relation buttons build a chain such as 我的爸爸的哥哥, "=" names that person.
 * The gender marks 男 / 女 show the sex of the last person in the chain (both lit for 我).
 */
public class QinActivity extends AppCompatActivity {
    /** Relation codes in the order of sessionState.selectedIndex; the words the buttons append. */
    static final List<String> CODES = Arrays.asList("ob", "lb", "w", "f", "m", "d");
    /**
     * Codes of a male person. Every other code, including os, ls, w, m and d, counts as female in
     * sexOf and in undo's choice of mark.
     */
    static final List<String> MALE = Arrays.asList("f", "h", "s", "ob", "lb");
    /**
     * Parallel to CODES: WORDS.get(i) is the word for CODES.get(i), so readInput maps 爸爸 to index
     * 3 and then to f.
     */
    static final List<String> WORDS = Arrays.asList("哥哥", "弟弟", "妻子", "爸爸", "妈妈", "女儿");

    /**
     * Always 我 followed by one 的 and a two-character word per relation, so each relation adds
     * exactly 3 characters; undo and refreshState rely on that length.
     */
    public final StringBuilder textBuilder = new StringBuilder("我");
    /**
     * Holds one HistoryItem per relation in the chain, so an empty stack means the chain is 我
     * alone.
     */
    public final History historyList = new History();
    public final SessionState sessionState = new SessionState();
    public HistoryItem currentItem;
    /** contextRef shows the chain, resultView the title. */
    public TextView contextRef, resultView;
    /** params / outputView: the 男 / 女 marks; leftImage: the result's mark; counterView: undo. */
    public View params, outputView, leftImage, counterView;
    public Button saveButton;
    /**
     * In the same order as CODES (ob, lb, w, f, m, d), so index i is the button for CODES.get(i).
     */
    View[] relationButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qin);
        contextRef = findViewById(R.id.qin_chain);
        resultView = findViewById(R.id.qin_result);
        params = findViewById(R.id.qin_male);
        outputView = findViewById(R.id.qin_female);
        leftImage = findViewById(R.id.qin_mark);
        counterView = findViewById(R.id.qin_undo);
        saveButton = findViewById(R.id.qin_equal);
        relationButtons = new View[]{findViewById(R.id.qin_ob), findViewById(R.id.qin_lb), findViewById(R.id.qin_w),
                findViewById(R.id.qin_f), findViewById(R.id.qin_m), findViewById(R.id.qin_d)};
        relationButtons[0].setOnClickListener(new QinClickListener(this));
        relationButtons[1].setOnClickListener(new AppendSuffixListener(this));
        relationButtons[2].setOnClickListener(new QinTextListenerOne(this));
        relationButtons[3].setOnClickListener(new QinTextListenerTwo(this));
        relationButtons[4].setOnClickListener(new QinTextListenerThree(this));
        relationButtons[5].setOnClickListener(new QinEntryClickListener(this));
        saveButton.setOnClickListener(new SendMessageListener(this));
        counterView.setOnClickListener(v -> undo());
        // Shows the starting chain 我. With no relation yet there is nothing to name or undo, so =
        // and undo start disabled.
        refreshInput(this);
        saveButton.setEnabled(false);
        counterView.setEnabled(false);
    }

    /** Shows the chain. */
    public static void refreshInput(QinActivity a) {
        a.contextRef.setText(a.textBuilder);
    }

    /**
     * attachView and bindView enable the view and initView disables it; undo uses them to light or
     * clear the 男 / 女 marks.
     */
    public static void attachView(QinActivity a, View v) {
        v.setEnabled(true);
    }

    public static void initView(QinActivity a, View v) {
        v.setEnabled(false);
    }

    public static void bindView(QinActivity a, View v) {
        v.setEnabled(true);
    }

    /** The relation buttons work while the chain is below its length limit. */
    public void refreshState() {
        // 22 is 我 plus seven relations: 1 + 7 × 3 = 22. After the seventh relation every relation
        // button turns off, and undo turns them back on.
        for (View b : relationButtons) b.setEnabled(textBuilder.length() < 22);
    }

    /** Takes back the last relation: the chain and the state from before it. */
    void undo() {
        // With an empty stack the chain is 我 alone and there is nothing to take back.
        if (historyList.isEmpty()) return;
        HistoryItem item = historyList.pop();
        // Cuts one 的 and one two-character word, for example 我的爸爸的哥哥 (7 characters) back to 我的爸爸
        // (4).
        textBuilder.setLength(textBuilder.length() - 3);
        sessionState.selectedIndex = item.selectedIndex;
        refreshInput(this);
        // -1 means the chain is back to 我, whose sex is unknown, so both marks are lit. Otherwise
        // only the restored relation's mark is lit; for example index 3 (f) lights 男 and clears 女.
        if (item.selectedIndex < 0) {
            bindView(this, params);
            bindView(this, outputView);
        } else {
            boolean male = MALE.contains(CODES.get(item.selectedIndex));
            attachView(this, male ? params : outputView);
            initView(this, male ? outputView : params);
        }
        // Undo and = both need at least one relation in the chain.
        counterView.setEnabled(!historyList.isEmpty());
        saveButton.setEnabled(!historyList.isEmpty());
        refreshState();
    }

    /** Shows the question that "=" answers. */
    public static void prepare(QinActivity a, TextView chainView) {
        chainView.setText(a.textBuilder + "=");
    }

    /** The title of the person the chain names, "" when it is too far or cannot be. */
    public static String readInput(QinActivity a) {
        // Splitting on 的 gives 我 first and then one relation word each. Every later word must be
        // in WORDS, since indexOf gives -1 for any other word and CODES.get(-1) throws.
        String[] words = a.textBuilder.toString().split("的");
        List<String> titles = new ArrayList<>();
        // Worked example: 我的爸爸的女儿 gives 姐姐 and 妹妹 for both sexes, and for a woman also the empty
        // path 自己, so the result is 姐姐/妹妹/自己.
        for (char me : new char[]{'M', 'F'}) {
            List<List<String>> paths = new ArrayList<>();
            // The empty path stands for 我 and is the only starting point.
            paths.add(new ArrayList<>());
            for (int i = 1; i < words.length; i++) {
                String code = CODES.get(WORDS.indexOf(words[i]));
                List<List<String>> next = new ArrayList<>();
                for (List<String> p : paths) {
                    // One step can turn a path into several (an ambiguous relation) or into none
                    // (an impossible one). contains compares lists element by element, so a path
                    // reached two ways is kept once.
                    for (List<String> q : step(me, p, code)) if (!next.contains(q)) next.add(q);
                }
                paths = next;
            }
            for (List<String> p : paths) {
                // Keys are the codes joined by commas, for example [f, ob] gives f,ob, which maps
                // to 伯父. A path with no key adds nothing.
                String title = TITLES.get(TextUtils.join(",", p));
                if (title != null && !titles.contains(title)) titles.add(title);
            }
        }
        // Titles keep the order in which they were found; with none, the join gives the empty
        // string.
        return TextUtils.join("/", titles);
    }

    private static char sexOf(char me, List<String> path) {
        // The empty path is 我, whose sex is the one assumed by readInput.
        if (path.isEmpty()) return me;
        return MALE.contains(path.get(path.size() - 1)) ? 'M' : 'F';
    }

    /**
     * Returns a new list, so neither path nor a subList view of it is ever changed. A null code
     * gives a plain copy, used when a step leads back to the person before.
     */
    private static List<String> with(List<String> path, String code) {
        List<String> p = new ArrayList<>(path);
        if (code != null) p.add(code);
        return p;
    }

    /** The paths reached from the person at path by one relation; simplified, none if impossible. */
    private static List<List<String>> step(char me, List<String> path, String code) {
        List<List<String>> out = new ArrayList<>();
        int n = path.size();
        // last is the current person's code and up is the path to the person before; for the empty
        // path last is "", which no case below treats specially.
        String last = n == 0 ? "" : path.get(n - 1);
        List<String> up = n == 0 ? path : path.subList(0, n - 1);
        char upSex = sexOf(me, up);
        // Only ob, lb, os and ls are two letters long, so length 2 marks a sibling.
        boolean sibling = last.length() == 2;
        switch (code) {
            // Examples: [f] plus w becomes [m], the father's wife; [h] plus w goes back to up, the
            // empty path; a path ending in a woman plus w gives no path.
            case "w":
            case "h":
                // Only a man has a wife and only a woman a husband; a spouse's spouse is oneself.
                if (sexOf(me, path) == (code.equals("w") ? 'F' : 'M')) break;
                if (last.equals(code.equals("w") ? "h" : "w")) out.add(with(up, null));
                else if (last.equals(code.equals("w") ? "f" : "m")) out.add(with(up, code.equals("w") ? "m" : "f"));
                else out.add(with(path, code));
                break;
            // A child's parent: for a man 我, [s] plus m has upSex M, so it becomes the spouse,
            // step(me, [], "w") = [w], 老婆. For a woman 我 it is [], 自己.
            case "f":
            case "m":
                // Siblings share parents, so [ob] plus f becomes [f].
                if (sibling) out.add(with(up, code));
                else if (last.equals("s") || last.equals("d")) {
                    // A child's father or mother: the parent before it, or that parent's spouse.
                    if (upSex == (code.equals("f") ? 'M' : 'F')) out.add(with(up, null));
                    else out.addAll(step(me, up, code.equals("f") ? "h" : "w"));
                } else out.add(with(path, code));
                break;
            case "d":
                // A spouse's daughter is taken as one's own: [w] plus d becomes [d].
                if (last.equals("w") || last.equals("h")) out.add(with(up, code));
                else if (last.equals("f") || last.equals("m")) {
                    // A parent's daughter: an older or younger sister, or oneself.
                    out.add(with(up, "os"));
                    out.add(with(up, "ls"));
                    // upSex is the sex of the parent's child before; only when that child is
                    // female can the daughter be her.
                    if (upSex == 'F') out.add(with(up, null));
                } else out.add(with(path, code));
                break;
            // Matching first letters (o with o, l with l) fix the age order against the sibling
            // before, so [os] plus ob becomes [ob]. Otherwise it is ambiguous: for a man 我, [ob]
            // plus lb gives [ob], [lb] and [], that is 哥哥/弟弟/自己.
            default: // ob, lb
                // A child's brother is a son of the person before: [d] plus ob becomes [s].
                if (last.equals("s") || last.equals("d")) out.add(with(up, "s"));
                else if (sibling) {
                    // A sibling's brother: older or younger than the one before, or that one himself.
                    if (last.charAt(0) == code.charAt(0)) out.add(with(up, code));
                    else {
                        out.add(with(up, "ob"));
                        out.add(with(up, "lb"));
                        // The brother can be the person before only if that person is male.
                        if (upSex == 'M') out.add(with(up, null));
                    }
                } else out.add(with(path, code));
        }
        return out;
    }

    /**
     * Maps comma-joined code paths to titles and is filled once by the static block. A title with
     * a / lists choices the codes alone cannot tell apart.
     */
    static final HashMap<String, String> TITLES = new HashMap<>();

    static {
        // Entries are key=title separated by ;. The first entry has an empty key, which is where
        // the empty path of 我 itself lands.
        String table = "=自己;f=爸爸;m=妈妈;h=老公;w=老婆;s=儿子;d=女儿;ob=哥哥;lb=弟弟;os=姐姐;ls=妹妹;"
                + "f,f=爷爷;f,m=奶奶;m,f=外公;m,m=外婆;f,ob=伯父;f,lb=叔叔;f,os=姑妈;f,ls=姑妈;m,ob=舅舅;m,lb=舅舅;"
                + "m,os=姨妈;m,ls=姨妈;f,ob,w=伯母;f,lb,w=婶婶;m,ob,w=舅妈;m,lb,w=舅妈;f,os,h=姑父;f,ls,h=姑父;"
                + "m,os,h=姨父;m,ls,h=姨父;f,f,f=曾祖父;f,f,m=曾祖母;f,m,f=曾外祖父;f,m,m=曾外祖母;m,f,f=外曾祖父;"
                + "m,f,m=外曾祖母;m,m,f=外曾外祖父;m,m,m=外曾外祖母;f,f,f,f=高祖父;f,f,f,m=高祖母;f,f,f,f,f=天祖父;"
                + "f,f,f,f,m=天祖母;f,f,f,f,f,f=烈祖父;f,f,f,f,f,m=烈祖母;f,f,f,f,f,f,f=太祖父;f,f,f,f,f,f,m=太祖母;"
                + "f,f,ob=伯祖父;f,f,lb=叔祖父;f,f,os=姑奶奶;f,f,ls=姑奶奶;f,f,ob,w=伯祖母;f,f,lb,w=叔祖母;"
                + "f,m,ob=舅爷爷;f,m,lb=舅爷爷;f,m,os=姨奶奶;f,m,ls=姨奶奶;m,f,ob=外伯祖父;m,f,lb=外叔祖父;"
                + "m,f,os=外姑奶奶;m,f,ls=外姑奶奶;m,m,ob=外舅公;m,m,lb=外舅公;m,m,os=外姨婆;m,m,ls=外姨婆;"
                + "ob,w=嫂子;lb,w=弟媳;os,h=姐夫;ls,h=妹夫;w,f=岳父;w,m=岳母;w,ob=大舅子;w,lb=小舅子;w,os=大姨子;"
                + "w,ls=小姨子;w,ob,w=舅嫂;w,lb,w=舅弟媳;w,os,h=连襟;w,ls,h=连襟;w,f,f=岳祖父;w,f,m=岳祖母;"
                + "w,m,f=外岳祖父;w,m,m=外岳祖母;h,f=公公;h,m=婆婆;h,ob=大伯子;h,lb=小叔子;h,os=大姑子;h,ls=小姑子;"
                + "h,ob,w=妯娌;h,lb,w=妯娌;s,w=儿媳;d,h=女婿;s,s=孙子;s,d=孙女;d,s=外孙;d,d=外孙女;s,w,f=亲家公;"
                + "s,w,m=亲家母;d,h,f=亲家公;d,h,m=亲家母;s,s,s=曾孙;s,s,d=曾孙女;s,d,s=曾外孙;s,d,d=曾外孙女;"
                + "d,s,s=外曾孙;d,s,d=外曾孙女;d,d,s=外曾外孙;d,d,d=外曾外孙女;s,s,s,s=玄孙;s,s,s,d=玄孙女;";
        // For each sibling of 我 or of the spouse, adds that sibling's son and daughter. For 我's
        // own siblings, whose key has length 2, it also adds their children's spouses and
        // grandchildren.
        for (String kin : new String[]{"ob", "lb", "os", "ls", "w,ob", "w,lb", "w,os", "w,ls", "h,ob", "h,lb", "h,os", "h,ls"}) {
            // Brothers' children are 侄, sisters' children 外甥; on the wife's side 内侄 / 内甥.
            String b = kin.endsWith("b") ? "侄" : "甥", pre = kin.startsWith("w") ? "内" : b.equals("甥") ? "外" : "";
            // Worked: ob gives 侄 with no prefix, so ob,s=侄子 and ob,d=侄女. os gives 甥 with 外, so
            // os,s=外甥. w,lb gives 内侄, and h,os gives 外甥, since only w keys get 内.
            table += kin + ",s=" + pre + b + (pre.isEmpty() && b.equals("侄") ? "子" : "") + ";" + kin + ",d=" + pre + b + "女;";
            if (kin.length() == 2) {
                table += kin + ",s,w=" + pre + b + "媳妇;" + kin + ",d,h=" + pre + b + "女婿;" + kin + ",s,s=" + pre + b + "孙;"
                        + kin + ",s,d=" + pre + b + "孙女;" + kin + ",d,s=" + pre + b + "外孙;" + kin + ",d,d=" + pre + b + "外孙女;";
            }
        }
        for (String p : new String[]{"f", "m"}) {
            for (String kin : new String[]{"ob", "lb", "os", "ls"}) {
                // Cousins through the father's brothers are 堂, all others 表; age against 我 is unknown.
                String c = p.equals("f") && kin.endsWith("b") ? "堂" : "表";
                // For example f,ob,s=堂哥/堂弟 and m,os,d=表姐/表妹.
                table += p + "," + kin + ",s=" + c + "哥/" + c + "弟;" + p + "," + kin + ",d=" + c + "姐/" + c + "妹;";
            }
        }
        // split drops the trailing empty string after the last ;. The leading empty key of =自己
        // survives the split on =, so TITLES gets the key "". A repeated key would keep its last
        // title.
        for (String entry : table.split(";")) {
            String[] kv = entry.split("=");
            TITLES.put(kv[0], kv[1]);
        }
    }

    /** The undo list; getItem(0) is the oldest snapshot, refresh() empties it. */
    public static class History extends Stack<HistoryItem> {
        /**
         * Index 0 is the bottom of the Stack, the first relation's snapshot. An index past the top
         * gives null instead of throwing.
         */
        public HistoryItem getItem(int index) {
            return index < size() ? get(index) : null;
        }

        public void refresh() {
            clear();
        }
    }

    /** The last relation added: its index in CODES, -1 for 我. */
    public static class SessionState {
        public int selectedIndex = -1;

        /**
         * A code outside CODES, such as h, also gives -1, the same as 我.
         */
        public void record(String code) {
            selectedIndex = CODES.indexOf(code);
        }
    }

    /** A snapshot of the state before a relation is added. */
    public static class HistoryItem {
        public final int selectedIndex;

        /**
         * Copies the index, so later record calls leave the snapshot unchanged.
         */
        public HistoryItem(SessionState state) {
            selectedIndex = state.selectedIndex;
        }
    }
}

/*
 * Turns bracketed emoji tokens such as "[1001]" into inline images and keeps an edit field's
 * backspace from splitting them, using one static table of 65 classic tokens. All token lookups go
 * through getEmojiMap, which returns a filled map only for the classic type and an empty one for
 * every other type, so other types never match. The class is a lazily built singleton whose
 * construction creates the self-collect folder. It also lists the picture files in two sticker
 * folders into shared static lists, and copies eight built-in pictures on a background thread when
 * they are missing.
 */
package com.beltadex.activity.chatRoom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.widget.EditText;
import android.widget.TextView;

import base.MyApplication;

import bean.DBean.DBMyCollectEmotion;

import com.beltadex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.litepal.LitePal;

import util.BitmapUtil;
import util.L;

import view.emoji.EmotionEditText;

public class EmoJIUtil {
    /**
     * Shared fallback for unknown emotion types; it is never filled here, so every containsKey on
     * it is false.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();

    public static final int EMOTION_CLASSIC_TYPE=1;//默认官方
    public static final int EMOTION_COLLECT_TYPE=2;//用户收藏
    public static final int EMOTION_NET_COLLECT_TYPE=3;//网络表情收藏

    /**
     * Keys keep their square brackets, so each lookup must pass the whole token, e.g. "[1001]",
     * not "1001".
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();
    public static List<String> EMPTY_LIST = new ArrayList<>();
    /**
     * Both lists are replaced and refilled by getEmojiList; until then they hold empty lists.
     */
    public static List<String> EMOTION_COLLECT_LIST = new ArrayList<>();
    public static List<String> EMOTION_NET_COLLECT_LIST = new ArrayList<>();
    static {
        EMOTION_CLASSIC_MAP.put("[1001]", R.mipmap.emoji_1001);
        EMOTION_CLASSIC_MAP.put("[1002]", R.mipmap.emoji_1002);
        EMOTION_CLASSIC_MAP.put("[1003]", R.mipmap.emoji_1003);
        EMOTION_CLASSIC_MAP.put("[1004]", R.mipmap.emoji_1004);
        EMOTION_CLASSIC_MAP.put("[1005]", R.mipmap.emoji_1005);
        EMOTION_CLASSIC_MAP.put("[1006]", R.mipmap.emoji_1006);
        EMOTION_CLASSIC_MAP.put("[1007]", R.mipmap.emoji_1007);
        EMOTION_CLASSIC_MAP.put("[1008]", R.mipmap.emoji_1008);
        EMOTION_CLASSIC_MAP.put("[1009]", R.mipmap.emoji_1009);
        EMOTION_CLASSIC_MAP.put("[1010]", R.mipmap.emoji_1010);
        EMOTION_CLASSIC_MAP.put("[1011]", R.mipmap.emoji_1011);
        EMOTION_CLASSIC_MAP.put("[1012]", R.mipmap.emoji_1012);
        EMOTION_CLASSIC_MAP.put("[1013]", R.mipmap.emoji_1013);
        EMOTION_CLASSIC_MAP.put("[1014]", R.mipmap.emoji_1014);
        EMOTION_CLASSIC_MAP.put("[1015]", R.mipmap.emoji_1015);
        EMOTION_CLASSIC_MAP.put("[1016]", R.mipmap.emoji_1016);
        EMOTION_CLASSIC_MAP.put("[1017]", R.mipmap.emoji_1017);
        EMOTION_CLASSIC_MAP.put("[1018]", R.mipmap.emoji_1018);
        EMOTION_CLASSIC_MAP.put("[1019]", R.mipmap.emoji_1019);
        EMOTION_CLASSIC_MAP.put("[1020]", R.mipmap.emoji_1020);
        EMOTION_CLASSIC_MAP.put("[1021]", R.mipmap.emoji_1021);
        EMOTION_CLASSIC_MAP.put("[1022]", R.mipmap.emoji_1022);
        EMOTION_CLASSIC_MAP.put("[1023]", R.mipmap.emoji_1023);
        EMOTION_CLASSIC_MAP.put("[1024]", R.mipmap.emoji_1024);
        EMOTION_CLASSIC_MAP.put("[1025]", R.mipmap.emoji_1025);
        EMOTION_CLASSIC_MAP.put("[1026]", R.mipmap.emoji_1026);
        EMOTION_CLASSIC_MAP.put("[1027]", R.mipmap.emoji_1027);
        EMOTION_CLASSIC_MAP.put("[1028]", R.mipmap.emoji_1028);
        EMOTION_CLASSIC_MAP.put("[1029]", R.mipmap.emoji_1029);
        EMOTION_CLASSIC_MAP.put("[1030]", R.mipmap.emoji_1030);
        EMOTION_CLASSIC_MAP.put("[1031]", R.mipmap.emoji_1031);
        EMOTION_CLASSIC_MAP.put("[1032]", R.mipmap.emoji_1032);
        EMOTION_CLASSIC_MAP.put("[1033]", R.mipmap.emoji_1033);
        EMOTION_CLASSIC_MAP.put("[1034]", R.mipmap.emoji_1034);
        EMOTION_CLASSIC_MAP.put("[1035]", R.mipmap.emoji_1035);
        EMOTION_CLASSIC_MAP.put("[1036]", R.mipmap.emoji_1036);
        EMOTION_CLASSIC_MAP.put("[1037]", R.mipmap.emoji_1037);
        EMOTION_CLASSIC_MAP.put("[1038]", R.mipmap.emoji_1038);
        EMOTION_CLASSIC_MAP.put("[1039]", R.mipmap.emoji_1039);
        EMOTION_CLASSIC_MAP.put("[1040]", R.mipmap.emoji_1040);
        EMOTION_CLASSIC_MAP.put("[1041]", R.mipmap.emoji_1041);
        EMOTION_CLASSIC_MAP.put("[1042]", R.mipmap.emoji_1042);
        EMOTION_CLASSIC_MAP.put("[1043]", R.mipmap.emoji_1043);
        EMOTION_CLASSIC_MAP.put("[1044]", R.mipmap.emoji_1044);
        EMOTION_CLASSIC_MAP.put("[1045]", R.mipmap.emoji_1045);
        EMOTION_CLASSIC_MAP.put("[1046]", R.mipmap.emoji_1046);
        EMOTION_CLASSIC_MAP.put("[1047]", R.mipmap.emoji_1047);
        EMOTION_CLASSIC_MAP.put("[1048]", R.mipmap.emoji_1048);
        EMOTION_CLASSIC_MAP.put("[1049]", R.mipmap.emoji_1049);
        EMOTION_CLASSIC_MAP.put("[1050]", R.mipmap.emoji_1050);
        EMOTION_CLASSIC_MAP.put("[1051]", R.mipmap.emoji_1051);
        EMOTION_CLASSIC_MAP.put("[1052]", R.mipmap.emoji_1052);
        EMOTION_CLASSIC_MAP.put("[1053]", R.mipmap.emoji_1053);
        EMOTION_CLASSIC_MAP.put("[1054]", R.mipmap.emoji_1054);
        EMOTION_CLASSIC_MAP.put("[1055]", R.mipmap.emoji_1055);
        EMOTION_CLASSIC_MAP.put("[1056]", R.mipmap.emoji_1056);
        EMOTION_CLASSIC_MAP.put("[1057]", R.mipmap.emoji_1057);
        EMOTION_CLASSIC_MAP.put("[1058]", R.mipmap.emoji_1058);
        EMOTION_CLASSIC_MAP.put("[1059]", R.mipmap.emoji_1059);
        EMOTION_CLASSIC_MAP.put("[1060]", R.mipmap.emoji_1060);
        EMOTION_CLASSIC_MAP.put("[1061]", R.mipmap.emoji_1061);
        EMOTION_CLASSIC_MAP.put("[1062]", R.mipmap.emoji_1062);
        EMOTION_CLASSIC_MAP.put("[1063]", R.mipmap.emoji_1063);
        EMOTION_CLASSIC_MAP.put("[1064]", R.mipmap.emoji_1064);
        EMOTION_CLASSIC_MAP.put("[1065]", R.mipmap.emoji_1065);
    }

    private static EmoJIUtil emoJIUtil;
    private EmoJIUtil(){
    }
    /**
     * Synchronized so two threads cannot each build an instance, and with it each run the
     * directory setup in the initializer block.
     */
    public static synchronized  EmoJIUtil getInstance(){
        if(emoJIUtil==null){
            emoJIUtil=new EmoJIUtil();
        }
        return emoJIUtil;
    }

    /**
     * 删除光标前字符
     */
    public void attachEditText(final EmotionEditText editText,int emotionType){
        // Backspace on the field is routed to deleteChar with the same emotion type, and the
        // lambda returns true after it.
        editText.setBackSpaceLisetener(() -> {
            deleteChar(editText,emotionType);
            return true;
        });
    }

    /**
     * Removes one token or one character before the cursor; a null field or a cursor at position 0
     * does nothing.
     */
    public void deleteChar(EditText editText,int emotionType){
        if(editText==null){
            return;
        }
        int selectionStart=editText.getSelectionStart();
        if(selectionStart>0){
            String temp=editText.getText().toString().substring(0,selectionStart);
            // Only the last "[" before the cursor is tried, so just the token ending exactly at
            // the cursor can be removed whole.
            int i=temp.lastIndexOf("[");
            if(i!=-1){
                CharSequence path=temp.subSequence(i,selectionStart);
                // Example: text "hi[1001]" with the cursor at 8 gives i = 2 and path "[1001]" of
                // length 6, so characters 2 to 8 are deleted in one press.
                if(path.toString().endsWith("]")&&getEmojiMap(emotionType).containsKey(path)){
                    L.e("======普通editText======="+editText.getEditableText().toString());
                    editText.getEditableText().delete(selectionStart-path.length(),selectionStart);
                    return;
                }
            }
            L.e("======普通editText======="+editText.getEditableText().toString());
            // Fallback for plain text, an unknown token or an unclosed bracket: exactly one
            // character is removed.
            editText.getEditableText().delete(selectionStart-1,selectionStart);
        }
    }
    /**
     * True only when the text, spaces ignored, is one or more classic tokens and nothing else;
     * null or empty text gives false.
     */
    public boolean isAllEmotion(String source){
        if(TextUtils.isEmpty(source)){
            return false;
        }
        String temp=source.replace(" ","");
        // Tokens are peeled from the end, one matched token at a time.
        while(temp.length()!=0){
            int i=temp.lastIndexOf("[");
            if(i==-1){
                return false;
            }
            CharSequence path=temp.subSequence(i,temp.length());
            // Example: "[1001] [1002]" becomes "[1001][1002]", loses "[1002]" and then "[1001]",
            // reaches length 0 and returns true; "a[1001]" is left as "a", finds no "[" and
            // returns false.
            if(path.toString().endsWith("]")&&getEmojiMap(EMOTION_CLASSIC_TYPE).containsKey(path)){
                temp=temp.substring(0,i);
            }else {
                return false;
            }
        }
        return true;
    }
    /**
     * Null text gives an empty span. Full-width brackets are changed to ASCII first, one character
     * for one, so match positions still fit the string being spanned.
     */
    public SpannableString getEmotionContent(int emotionType,Context context, TextView tv, String source,int emojiSize) {
        if(source==null){
            return new SpannableString("");
        }
        source=source.replaceAll("【","[");
        source=source.replaceAll("】","]");
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();
        // Matches "[", any run of characters other than "]", then "]", so every bracketed run is a
        // candidate, known or not.
        String regexEmotion = "(\\[[^\\]]*\\])";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            L.e("====字符串=="+matcherEmotion.group());
            String key = matcherEmotion.group();
            if(TextUtils.isEmpty(key)) continue;
            // Inner spaces are trimmed before lookup, so "[ 1001 ]" finds the "[1001]" image while
            // the span still covers the original characters.
            String temp = key.substring(1, key.length() - 1);
            temp = temp.trim();
            key="["+temp+"]";
            if (getEmojiMap(emotionType).containsKey(key)) {
                int start = matcherEmotion.start();
                Integer imgRes = getImgByName(emotionType,key);
                // With -1 the size follows the TextView's text size and is worked out once, at the
                // first known token, then reused for the rest of the text.
                if(emojiSize==-1){
                    // The cast applies before scaling: a text size of 40.0 gives 40 * 12 / 10 = 48
                    // pixels.
                    emojiSize=(int)tv.getTextSize()*12/10;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(res, imgRes);
                // The decoded picture is scaled to a square of emojiSize on both sides, whatever
                // its own proportions.
                ImageSpan imageSpan = new ImageSpan(context,Bitmap.createScaledBitmap(bitmap,emojiSize,emojiSize,true));
                spannableString.setSpan(imageSpan, start, matcherEmotion.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    public SpannableString getEmotionContent(int emotionType,Context context, TextView tv, String source){
      return  getEmotionContent(emotionType,context,tv,source,-1);
    }

    /**
     * Returns -1 when the type is not classic or the name is absent; getEmotionContent calls it
     * only after containsKey succeeded.
     */
    public int getImgByName(int emotionType,String imgName) {
        Integer integer = null;
        switch (emotionType){
            case EMOTION_CLASSIC_TYPE:
                integer = EMOTION_CLASSIC_MAP.get(imgName);
                break;
            default:
                L.e("the emojiMap is null!! Handle Yourself ");
        }
        return integer == null ? -1 : integer;
    }
    /**
     * Only the classic type yields the real table; any other value yields EMPTY_MAP.
     */
    public ArrayMap<String, Integer> getEmojiMap(int emotionType){
        ArrayMap<String, Integer> emoJiMap=EMPTY_MAP;
        switch (emotionType){
            case EMOTION_CLASSIC_TYPE:
                emoJiMap=EMOTION_CLASSIC_MAP;
                break;
        }
        return emoJiMap;
    }
    /**
     * The two collect types rescan their folder on each call and store the result in the matching
     * static field; any other type gives EMPTY_LIST.
     */
    public List<String> getEmojiList(int emotionType,String path){
        List<String> collectList=EMPTY_LIST;
        switch (emotionType){
            case EMOTION_COLLECT_TYPE:
                EMOTION_COLLECT_LIST = getCollectPath();
                collectList = EMOTION_COLLECT_LIST;
                break;
            case EMOTION_NET_COLLECT_TYPE:
                EMOTION_NET_COLLECT_LIST = getNetCollectPath(path);
                collectList = EMOTION_NET_COLLECT_LIST;
                break;
        }
        return collectList;
    }

    /**
     * My collected stickers, the most recently added or pinned first.
     */
    public List<DBMyCollectEmotion> getSelfDBs() {
        return LitePal.order("time desc").find(DBMyCollectEmotion.class);
    }

    /**
     * Plain folder names under the app's internal files directory, built once when the singleton
     * is created.
     */
    public String emoCollectDir = MyApplication.getInstance().getFilesDir()
            .getAbsolutePath() + "/defaultGoodInfo";
    public String emoCollectNetDir = MyApplication.getInstance().getFilesDir()
            .getAbsolutePath() + "/defaultNetGoodInfo";
    /**
     * Copies of the pictures I add to my stickers (MyEmotionActivity); made with the singleton.
     */
    public String emoSelfCollectDir = MyApplication.getInstance().getFilesDir()
            .getAbsolutePath() + "/selfCollectInfo";

    {
        // Runs after the field initializers above, which is why emoSelfCollectDir is already set
        // here; moved above it, the File would get a null path.
        new File(emoSelfCollectDir).mkdirs();
    }

    private List<String> getCollectPath() {
        File collectFile = new File(emoCollectDir);
        // A missing folder or an empty one yields the shared EMPTY_LIST.
        if (!collectFile.exists() ||
                (collectFile.isDirectory() && collectFile.listFiles().length == 0)) {
            return EMPTY_LIST;
        }
        // The shared empty list is swapped for a fresh one before filling, so EMPTY_LIST itself
        // never gains entries.
        if (EMOTION_COLLECT_LIST == EMPTY_LIST) {
            EMOTION_COLLECT_LIST = new ArrayList<>();
        }
        // The same list object is cleared and refilled, so a caller still holding an earlier
        // result sees the new contents.
        EMOTION_COLLECT_LIST.clear();
        for (File file : collectFile.listFiles()) {
            EMOTION_COLLECT_LIST.add(file.getAbsolutePath());
        }
        return EMOTION_COLLECT_LIST;
    }

    private List<String> getNetCollectPath(String netPath) {
        String netDir = emoCollectNetDir;
        // The given path is appended as is, with no separator added, so it must start with "/" to
        // name a subfolder.
        if (netPath != null) {
            netDir = emoCollectNetDir + netPath;
        }
        File collectFile = new File(netDir);
        if (!collectFile.exists() ||
                (collectFile.isDirectory() && collectFile.listFiles().length == 0)) {
            return EMPTY_LIST;
        }
        if (EMOTION_NET_COLLECT_LIST == EMPTY_LIST) {
            EMOTION_NET_COLLECT_LIST = new ArrayList<>();
        }
        EMOTION_NET_COLLECT_LIST.clear();
        for (File file : collectFile.listFiles()) {
            EMOTION_NET_COLLECT_LIST.add(file.getAbsolutePath());
        }
        return EMOTION_NET_COLLECT_LIST;
    }

    /**
     * Runs on a new thread and returns at once, so the files may not be there yet when the next
     * listing happens.
     */
    public void downLoadEmoCollectnative() {
        new Thread(() -> {
            // Each of the eight pictures is handed to mipmapToFile2 only when no file of that name
            // is in emoCollectDir, so repeated calls skip those already present.
            if (!new File(emoCollectDir + "/hello_hi").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_hi, "hello_hi");
            }

            if (!new File(emoCollectDir + "/hello_like").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_like, "hello_like");
            }

            if (!new File(emoCollectDir + "/hello_ok").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_ok, "hello_ok");
            }

            if (!new File(emoCollectDir + "/hello_wuwuwu").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_wuwuwu, "hello_wuwuwu");
            }

            if (!new File(emoCollectDir + "/hello_bye").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_bye, "hello_bye");
            }

            if (!new File(emoCollectDir + "/hello_cry").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_cry, "hello_cry");
            }

            if (!new File(emoCollectDir + "/hello_sleep").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_sleep, "hello_sleep");
            }

            if (!new File(emoCollectDir + "/hello_sorry").exists()) {
                BitmapUtil.mipmapToFile2(MyApplication.getInstance(), R.mipmap.hello_sorry, "hello_sorry");
            }
        }).start();
    }
}

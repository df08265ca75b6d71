package util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputLengthFilter implements InputFilter {
    int MAX_EN;

    public InputLengthFilter(int max_en) {
        MAX_EN = max_en;
    }

    @Override
    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {

        CharSequence dest_sub = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int destCount = dest_sub.toString().codePointCount(0, dest_sub.toString().length());
        int sourceCount = source.toString().codePointCount(0, source.toString().length());

        if (destCount + sourceCount > MAX_EN) {
            return "";

        } else {
            return null;   //返回null表示接收输入的字符

        }
    }
}

/*
 * An InputFilter for typing money amounts. It allows digits and at most one '.', no leading '.',
 * no digit after a lone "0", and at most two digits after the point. The value cannot exceed
 * mMaxValue, which defaults to 999999. Returning "" drops the typed text, returning
 * dest.subSequence(dstart, dend) keeps the replaced range unchanged, and returning sourceText
 * accepts the input.
 */
package com.allavio.widget.textview;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description: 收银台自定义数字过滤校验
 */
public class CashierInputFilter implements InputFilter {
    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private final Pattern mPattern;

    private final int mMaxValue;

    public CashierInputFilter() {
        this.mPattern = Pattern.compile("([0-9]|\\.)*");
        this.mMaxValue = 999999;
    }

    public CashierInputFilter(int maxValue) {
        this.mPattern = Pattern.compile("([0-9]|\\.)*");
        this.mMaxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion, and returning "" lets it proceed.
        if(TextUtils.isEmpty(sourceText)){
            return "";
        }
        Matcher matcher=mPattern.matcher(source);

        if(destText.contains(POINTER)){
            //已经输入过小数点
            if(!matcher.matches()){
                return "";
            }else{
                if(POINTER.equals(source.toString())){
                    //小数点点不能重复输入
                    return "";
                }else{
                    //小数点后只保留两位
                    int index = destText.indexOf(POINTER);
                    // dend minus the point's index counts the digits before the cursor after the
                    // point. For "1.23" with the cursor at 4, 4-1=3>2 rejects the input, while
                    // "1.2" gives 2 and allows it.
                    if((dend-index)>POINTER_LENGTH){
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        }else{
            //没有输入过小数点
            if(!matcher.matches()){
                return "";
            }else{
                if(POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)){
                    //以小数点开始不合理
                    return "";
                }else if(!POINTER.equals(source.toString()) && ZERO.equals(destText)){
                    //以0开头时不能再输入数字
                    return "";
                }
            }
        }

        try {
            // The value tested is destText followed by sourceText. With the default maximum,
            // "99999"+"9" passes and "999999"+"9" is rejected. Unparsable strings are rejected the
            // same way.
            if(Double.parseDouble(destText+sourceText)>mMaxValue){
                //最大值不能超过mMaxValue
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }

}

/*
 * Renders a list of MixItemBean segments as one spannable text: text items become styled runs, and
 * image items become image spans loaded from their URLs. The JSON overloads parse arrays into
 * mData, and setTextData renders the list into stringBuilder. setTextData scales image sizes from
 * a 750-unit design width, appends spans in list order, calls the customSuffix hook, and then
 * shows the result after a SmileUtils pass. The view registers itself as the image getters' load
 * listener, and loadBitmapSucceed sets the kept stringBuilder again so that loaded bitmaps are
 * drawn. Clickable spans rely on the LinkMovementMethod set in init.
 */
package com.allavio.mall.common.widget.mixtxt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.network.utils.Applications;
import com.allavio.widget.html.HtmlImageGetter;
import com.allavio.widget.html.core.HtmlImageSpan;
import com.allavio.widget.html.core.VerticalAlignTextSpan;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundedCornersTransformation;

import java.util.ArrayList;
import java.util.List;

public class MixTextView extends EpetTextView implements HtmlImageGetter.OnNetBitmapLoadListener {
    /**
     * Design width in which image sizes are given; setTextData scales them by device width divided
     * by 750.
     */
    public final static float SCREEN_WIDTH = 750f;
    private final int  resArrow = R.drawable.common_icon_arrow_yellow;
    private boolean textVerticalCenter;
    private boolean allowInsideChangeGravity;
    /**
     * Beans parsed by the JSON setText overloads, cleared at the start of each of those calls.
     */
    private final List<MixItemBean> mData;
    /**
     * Last built text, kept for loadBitmapSucceed; null after an empty JSON array.
     */
    private SpannableStringBuilder stringBuilder;
    /**
     * screenWidth of the last displayed render, reused by loadBitmapSucceed for the SmileUtils
     * pass.
     */
    private int smileScreenWidth;

    private void init(Context context) {
        // Without LinkMovementMethod, clicks on MixClickableSpan would not be delivered.
        super.setMovementMethod(LinkMovementMethod.getInstance());
        super.setSingleLine(false);
        //设置设置一个比较大的默认值,实际显示时会修改
        super.setMaxLines(100);
    }

    public MixTextView(Context context) {
        super(context);
        this.textVerticalCenter = false;
        this.allowInsideChangeGravity = false;
        this.mData = new ArrayList<>();
        this.init(context);
    }

    public MixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.textVerticalCenter = false;
        this.allowInsideChangeGravity = false;
        this.mData = new ArrayList<>();
        this.init(context);
    }

    public MixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textVerticalCenter = false;
        this.allowInsideChangeGravity = false;
        this.mData = new ArrayList<>();
        this.init(context);
    }

    /**
     * Turning single line off restores the large default of 100 lines that init sets, instead of
     * leaving the limit at 1.
     */
    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            super.setLines(1);
            super.setMaxLines(1);
        } else {
            super.setMaxLines(100);
        }
    }

    /**
     * Has no effect unless setAllowInsideChangeGravity(true) was called. Alignment 1 gives
     * CENTER_HORIZONTAL without a vertical part, while 2 and every other value also center
     * vertically.
     */
    public void setAlignment(int alignment) {
        if (this.allowInsideChangeGravity) {
            if (alignment == 1) {
                this.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (alignment == 2) {
                this.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                this.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Must be set before setText, because it is read only while spans are built.
     */
    public void setTextVerticalCenter(boolean bool) {
        this.textVerticalCenter = bool;
    }

    public void setAllowInsideChangeGravity(boolean bool) {
        this.allowInsideChangeGravity = bool;
    }

    /**
     * The short overloads render with screenWidth 0 and update the view.
     */
    public void setText(JSONArray data) {
        this.setText(data, 0);
    }

    public void setText(org.json.JSONArray data) {
        this.setText(data, 0);
    }

    public void setText(JSONArray data, int screenWidth) {
        this.setText(data, screenWidth, true);
    }

    public void setText(org.json.JSONArray data, int screenWidth) {
        this.setText(data, screenWidth, true);
    }

    /**
     * Renders the given list directly without changing mData; setTextData handles a null or empty
     * list by clearing the text.
     */
    public void setText(List<MixItemBean> data, int screenWidth) {
        this.stringBuilder = new SpannableStringBuilder();
        this.setTextData(this.stringBuilder, data, screenWidth, true);
    }

    /**
     * A null or empty array clears mData and shows empty text. Each element is parsed into a new
     * bean in array order. stringBuilder is kept so loadBitmapSucceed can set it again, and dropped
     * when there is nothing to show.
     */
    protected void setText(org.json.JSONArray data, int screenWidth, boolean updateView) {
        this.mData.clear();
        this.stringBuilder = null;
        int size = data == null ? 0 : data.length();
        if (size > 0) {
            for (int index = 0; index < size; ++index) {
                MixItemBean item = new MixItemBean();
                item.parse(data.optJSONObject(index));
                this.mData.add(item);
            }

            this.stringBuilder = new SpannableStringBuilder();
            this.setTextData(this.stringBuilder, this.mData, screenWidth, updateView);
        } else {
            super.setText("");
        }

    }

    /**
     * Same flow as the org.json overload above, with beans filled by the fastjson parse.
     */
    protected void setText(JSONArray data, int screenWidth, boolean updateView) {
        this.mData.clear();
        this.stringBuilder = null;
        int size = data == null ? 0 : data.size();
        if (size > 0) {
            for (int index = 0; index < size; ++index) {
                MixItemBean item = new MixItemBean();
                item.parse(data.getJSONObject(index));
                this.mData.add(item);
            }

            this.stringBuilder = new SpannableStringBuilder();
            this.setTextData(this.stringBuilder, this.mData, screenWidth, updateView);
        } else {
            super.setText("");
        }

    }

    /**
     * When updateView is false, textStr is filled but the view is left as it was, so the caller
     * can use the built text. A null or empty list shows empty text.
     */
    protected final void setTextData(SpannableStringBuilder textStr, List<MixItemBean> data, int screenWidth, boolean updateView) {
        if (data != null && !data.isEmpty()) {
            // Ratio of device width to the 750-unit design width. On a 1080-pixel screen it is
            // 1.44, so a 150-unit image becomes 216 pixels wide.
            float screenWidthD = EpetService.getDeviceService().getScreenWidth() / SCREEN_WIDTH;
            // Only the first item's alignment is applied to the whole view.
            this.setAlignment(data.get(0).getAlignment());
            int size = data.size();

            for (int index = 0; index < size; ++index) {
                MixItemBean item = data.get(index);
                if (item.isImage()) {
                    ImageBean image = item.getImage();
                    // The scaled size is kept out of the ImageBean, so the bean keeps design units
                    // and rendering the same list again scales it only once.
                    int width = (int)(screenWidthD * (float)image.getWidth());
                    int height = (int)(screenWidthD * (float)image.getHeight());
                    HtmlImageGetter imgGetter;
                    // Avatars are center-cropped to a circle; other images get rounded corners
                    // using the item's corner radius cut to int.
                    if (item.isAvatar()) {
                        imgGetter = new HtmlImageGetter(this,width, height);
                        imgGetter.configTransformations(new CenterCrop(), new CircleTransformation());
                    }else{
                        imgGetter = new HtmlImageGetter(this,width, height);
                        imgGetter.configTransformations(new RoundedCornersTransformation((int) item.getCornerRadius(),width,height));
                    }
                    // Lets the getter report a finished network load so that loadBitmapSucceed can
                    // redraw.
                    imgGetter.setOnNetBitmapLoadListener(this);
                    this.loadImage(textStr, imgGetter, image, width, height);
                } else if (item.isText() && !item.isEmptyText()) {
                    // start is taken before the text, so every span below covers the text and the
                    // arrow together.
                    int start = textStr.length();
                    String text = item.getContent();
                    textStr.append(text);

                    //Spanned.SPAN_EXCLUSIVE_EXCLUSIVE 防止前后合并
                    if(item.showArrow()){
                        //添加一个图标
                        int arrowStart=textStr.length();
                        // The literal "arrow" only reserves characters; the HtmlImageSpan over
                        // them shows the arrow drawable in their place.
                        textStr.append("arrow");
                        int arrowEnd=textStr.length();
                        textStr.setSpan(new HtmlImageSpan(getContext(), resArrow),arrowStart,arrowEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int end = textStr.length();
                    EpetTargetBean target = item.getTarget();
                    if (target != null && !target.isEmpty()) {
                        // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag the
                        // arrow span uses.
                        textStr.setSpan(new MixClickableSpan(target), start, end, 33);
                    }

                    textStr.setSpan(new ForegroundColorSpan(item.getTextColor()), start, end, 33);
                    if (this.textVerticalCenter) {
                        VerticalAlignTextSpan span = new VerticalAlignTextSpan();
                        span.setColor(item.getTextColor());
                        textStr.setSpan(span, start, end, 33);
                    }

                    // true gives the size in dp, so the default 15 becomes 15dp.
                    textStr.setSpan(new AbsoluteSizeSpan(item.getTextFont(), true), start, end, 33);
                    // StyleSpan codes follow Typeface: 0 normal, 1 bold, 2 italic, 3 bold italic.
                    // Normal is set explicitly when neither flag is on.
                    if (item.isBold()) {
                        if (item.isItalic()) {
                            textStr.setSpan(new StyleSpan(3), start, end, 33);
                        } else {
                            textStr.setSpan(new StyleSpan(1), start, end, 33);
                        }
                    } else if (item.isItalic()) {
                        textStr.setSpan(new StyleSpan(2), start, end, 33);
                    } else {
                        textStr.setSpan(new StyleSpan(0), start, end, 33);
                    }

                    if (item.showLine()) {
                        textStr.setSpan(new UnderlineSpan(), start, end, 33);
                    }
                }
            }
            // Hook called after all items and before display, so subclasses can append to ds; the
            // default adds nothing.
            customSuffix(data,screenWidth,textStr);

            if (updateView) {
                this.smileScreenWidth = screenWidth;
                super.setText(textStr);
                // The plain spannable is set first so that getText() hands SmileUtils the built
                // content; the result is then set again as SPANNABLE.
                super.setText(SmileUtils.getInstance(Applications.context()).getSmiledText(Applications.context(), this.getText(), screenWidth), TextView.BufferType.SPANNABLE);
                // A transparent highlight hides the tap highlight that LinkMovementMethod shows on
                // clickable spans.
                setHighlightColor(Color.TRANSPARENT);
            }
            return;
        }
        super.setText("");
    }

    protected void customSuffix(List<MixItemBean> data, int screenWidth,SpannableStringBuilder ds){

    }
    /**
     * Appends one object replacement character carrying the image span, plus a click span over it
     * when the ImageBean has a target.
     */
    private void loadImage(Editable text, Html.ImageGetter imgGetter, ImageBean bind, int width, int height) {
        Drawable dw = imgGetter.getDrawable(bind.getUrl());
        // When the getter gives no drawable yet, the logo resource, sized to the scaled width and
        // height, is shown instead.
        if (dw == null) {
            dw = ContextCompat.getDrawable(this.getContext(), R.drawable.resource_logo_black);
            dw.setBounds(0, 0, width, height);
        }

        int start = text.length();
        text.append("\ufffc");
        text.setSpan(new HtmlImageSpan(dw, bind.getUrl(), this.getLineSpacingExtra()), start, text.length(), 33);
        if (bind.getTarget() != null) {
            text.setSpan(new MixClickableSpan(bind.getTarget()), start, text.length(), 33);
        }

    }

    @Override
    public void loadBitmapSucceed() {
        // Skipped after an empty JSON array, when stringBuilder is null. Otherwise the same
        // builder is shown again, so images that have loaded since are drawn.
        if(stringBuilder!=null){
            super.setText(stringBuilder);
            super.setText(SmileUtils.getInstance(Applications.context()).getSmiledText(Applications.context(), this.getText(), smileScreenWidth), TextView.BufferType.SPANNABLE);
        }
    }
}

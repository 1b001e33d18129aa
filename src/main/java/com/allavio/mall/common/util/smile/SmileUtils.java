/*
 * Loads the emote table from the emoj.xml asset on a pool thread with XmlParserSmileHandler, then
 * turns text codes into EmojiSpan images. Each entry's cht text becomes a literal pattern mapped
 * to its png asset path. addSmiles scans a Spannable with these patterns, decodes the matching
 * asset and sets a span over the code. A handler message marks the table loaded, and until then
 * getSmiledText returns null, so initSmile must run and finish first. The one shared instance
 * keeps the context from the first getInstance call.
 */
package com.allavio.mall.common.util.smile;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.allavio.mall.common.android.bean.SmileBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class SmileUtils {

    /**
     * Only used to open emoj.xml; addSmiles opens images through its own context argument.
     */
    private Context context;

    /**
     * 显示不分页的表情列表
     */
    private List<SmileBean> smileNotLeveList = new ArrayList<>(200);
    /**
     * The parsed table, null until the loader assigns it; getSmileNotLeveList refills the flat
     * list from it.
     */
    private List<SmileBean> provinceList = null;

    /**
     * Set only by mHand once the loader has posted; it gates getSmiledText and the refill in
     * getSmileNotLeveList.
     */
    private boolean isGet = false;
    /**
     * True while a loader runs, so a second call to initSmile starts no second loader.
     */
    private volatile boolean isLoading = false;
    private final android.text.Spannable.Factory spannableFactory = android.text.Spannable.Factory.getInstance();

    /**
     * Each key matches one code literally; each value is the png asset path for that code.
     */
    private final Map<Pattern, String> emoticons = new HashMap<>();
    public List<SmileBean> getSmileList(){
        return provinceList;
    }
    public List<SmileBean> getSmileNotLeveList() {
        // Before loading has finished the list comes back before it is filled. Once loaded, a
        // cleared list is filled again from the loaded table, without loading again.
        if(null==smileNotLeveList  || smileNotLeveList.isEmpty()){
            if (isGet) {
                smileNotLeveList.addAll(provinceList);
            } else {
                initSmile();
            }
        }
        return smileNotLeveList;
    }

    /**
     * Sets isGet on the thread whose looper this handler was bound to when the instance was built;
     * the message content is ignored.
     */
    private Handler mHand = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isGet = true;
        }
    };
    private static SmileUtils instance;

    private SmileUtils(Context context) {
        this.context = context;
    }

    /**
     * The context is used only when the first call creates the instance; contexts passed later are
     * ignored.
     */
    public static synchronized SmileUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new SmileUtils(ctx);
        }
        return instance;
    }

    /**
     * 初始化表情信息
     */
    public synchronized void initSmile() {
        // Parsing runs on a pool thread, so this method returns at once. Nothing is started while
        // a load runs or once the table has loaded.
        if (isLoading || isGet) {
            return;
        }
        // Set under this method's lock before the task starts, so a concurrent caller returns at
        // the check above.
        isLoading = true;
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(() -> {
            AssetManager asset = context.getAssets();
            InputStream is = null;

            try {
                is = asset.open("emoj.xml");
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XmlParserSmileHandler handler = new XmlParserSmileHandler();
                parser.parse(is, handler);
                provinceList = handler.getDataList();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (provinceList != null && provinceList.size() > 0) {
                for (SmileBean bean : provinceList) {
                    addPattern(emoticons, bean.getCht(), bean.getPng());
                }
            }
            // The flat list and isLoading are settled before the message is sent, so once isGet
            // reads true both are ready.
            smileNotLeveList.addAll(provinceList);
            isLoading = false;
            mHand.sendEmptyMessage(0);

        });
    }

    /**
     * 表情编码对应
     * @param map
     * @param smile
     * @param resource
     */
    private void addPattern(Map<Pattern, String> map, String smile, String resource) {
        // Quoting makes the code match as plain text, so a code like [smile] matches those seven
        // characters rather than acting as a character class.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * 设置spannable中的文本
     * @param context
     * @param spannable
     * @param height
     * @return
     */
    public boolean addSmiles(Context context, Spannable spannable, int height) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // An image span lying inside the current match is replaced, and one reaching
                // outside it blocks the match. For text [ab] with codes [ab] and ab, if ab is
                // scanned first, its span at 1..3 lies inside the match 0..4 and is replaced. If
                // [ab] is scanned first, the ab match finds a span reaching outside and is
                // skipped.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    AssetManager am = context.getAssets();
                    InputStream is = null;
                    try {
                        is = am.open(entry.getValue());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Zero keeps the decoded density. Otherwise the value becomes the bitmap
                    // density, and the drawable scales by display density over it, so a larger
                    // value draws a smaller image.
                    if (height != 0) {
                        bitmap.setDensity(height);
                    }
                    // This constructor leaves lineSpace at 0, so EmojiSpan.draw adds no extra
                    // lift.
                    spannable.setSpan(new EmojiSpan(context, bitmap),
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    hasChanges = true;
                }
            }
        }

        return hasChanges;
    }

    /**
     * 获取带有表情的图片并显示
     * @param context
     * @param text
     * @return
     */
    public Spannable getSmiledText(Context context, CharSequence text) {
        // Returns null before the table has loaded or for empty text; text without codes comes
        // back as a plain Spannable.
        if (!isGet || TextUtils.isEmpty(text)) {
            return null;
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable, 0);
        return spannable;
    }

    /**
     * 获取带有表情的图片并显示
     * @param context
     * @param text
     * @param height
     * @return
     */
    public Spannable getSmiledText(Context context, CharSequence text,
                                   int height) {
        // Same as the two-argument form, but height is passed on to addSmiles as the image
        // density.
        if (!isGet || TextUtils.isEmpty(text)) {
            return null;
        }
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmiles(context, spannable, height);
        return spannable;
    }

    /**
     * 是否包含表情
     * @param str
     * @return
     */
    public boolean containsKey(String str) {
        // Stops at the first code found anywhere in str; before loading the map is empty, so this
        // returns false.
        boolean b = false;
        for (Map.Entry<Pattern, String> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(str);
            if (matcher.find()) {
                return true;
            }
        }

        return b;
    }

    /**
     * Only the flat list is cleared; the patterns stay, so conversion keeps working and
     * getSmileNotLeveList fills it again from the loaded table.
     */
    public void clearData() {
        smileNotLeveList.clear();
    }


}

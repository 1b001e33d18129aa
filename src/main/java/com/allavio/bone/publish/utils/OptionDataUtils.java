/*
 * Keeps the publish screen's options in a shared map keyed by tag and enforces their mutual
 * exclusion. The factories build album, link, booking and tip beans with fixed tags, positions 1
 * to 4, and mutex lists naming the other three, but do not store them. A caller must pass each one
 * to addOptionItem. When one option's data changes, refreshData disables its mutex partners;
 * resetOptions re-enables all; onDestroy empties the map.
 */
package com.allavio.bone.publish.utils;

import com.allavio.bone.publish.ui.interfase.IOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.BaseOptionBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionAlbumBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionBookingBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionLinkBean;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionTipBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册、链接、双向预约、话题选项临时存储
 */
public class OptionDataUtils {

    private static class SingletonClassInstance {
        private static final OptionDataUtils instance = new OptionDataUtils();
    }

    public static OptionDataUtils getInstance() {
        return SingletonClassInstance.instance;
    }

    //使用LinkedHashMap，在选项数据遍历时保证按照put的顺序
    private LinkedHashMap<String, IOptionBean> options = new LinkedHashMap<>();

    private OptionDataUtils() {
    }

    /**
     * 创建相册选项
     * 相册单独记录：
     * 1. 相册最大选择个数
     * 2. 当前已经选择的相册个数
     *
     * @param articleType     content内容布局选择内容类型
     * @param maxImageCount   content内容布局选择内容的最大数量
     * @return 实现OptionBean接口的配置参数
     */
    public BaseOptionBean createAlbumOption(boolean isEnable, int maxImageCount, String articleType) {
        // Only the album bean carries the maximum and the chosen count, which refreshData later
        // updates.
        OptionAlbumBean options = new OptionAlbumBean();

        options.setEnable(isEnable);
        options.setMaxImageCount(maxImageCount);
        // Lists the other three tags, so using the album disables link, booking and tip.
        ArrayList<String> mutex = new ArrayList<>();
        mutex.add("link");
        mutex.add("booking");
        mutex.add("tip");
        options.setMutexTag(mutex);
        options.setArticleType(articleType);
        options.setOptionPosition(1);
        options.setOptionTag("album");

        return options;
    }

    /**
     * 创建链接选项
     *
     * @return 实现OptionBean接口的配置参数
     */
    public BaseOptionBean createLinkOption(boolean isEnable) {
        OptionLinkBean options = new OptionLinkBean();

        options.setEnable(isEnable);
        ArrayList<String> mutex = new ArrayList<>();
        mutex.add("album");
        mutex.add("booking");
        mutex.add("tip");
        options.setMutexTag(mutex);
        options.setOptionPosition(2);
        options.setOptionTag("link");

        return options;
    }

    /**
     * 创建双向预约选项
     *
     * @return 实现OptionBean接口的配置参数
     */
    public BaseOptionBean createBookingOption(boolean isEnable) {
        OptionBookingBean options = new OptionBookingBean();

        options.setEnable(isEnable);
        ArrayList<String> mutex = new ArrayList<>();
        mutex.add("album");
        mutex.add("link");
        mutex.add("tip");
        options.setMutexTag(mutex);
        options.setOptionPosition(3);
        options.setOptionTag("booking");

        return options;
    }

    /**
     * 创建话题选项
     *
     * @return 实现OptionBean接口的配置参数
     */
    public BaseOptionBean createTipOption(boolean isEnable) {
        OptionTipBean options = new OptionTipBean();

        options.setEnable(isEnable);
        ArrayList<String> mutex = new ArrayList<>();
        mutex.add("album");
        mutex.add("link");
        mutex.add("booking");
        options.setMutexTag(mutex);
        options.setOptionPosition(4);
        options.setOptionTag("tip");

        return options;
    }

    /**
     * An item whose tag is already present replaces the stored one; the LinkedHashMap keeps that
     * tag's original position in iteration order.
     */
    public void addOptionItem(IOptionBean item) {
        if (item != null) {
            if (options != null) {
                options.put(item.getOptionTag(), item);
            }
        }
    }

    /**
     * The data argument matters only for "album", and that entry must be an OptionAlbumBean.
     * Whatever the tag, every registered option named in the item's mutex list is disabled, even
     * if the data adds nothing. The item itself keeps its own enabled state.
     */
    public void refreshData(String optionTag, Object data) {
        if (isOptionEmpty()) {
            return;
        }
        if (!options.containsKey(optionTag)) {
            return;
        }
        //获取当前生效的IOptionBean
        IOptionBean item = options.get(optionTag);
        if (item == null) {
            return;
        }

        //存储相册选项的数据会动态变化，需要动态获取
        if ("album".equals(optionTag)) {
            OptionAlbumBean albumOptions = (OptionAlbumBean) item;
            int currentImageCount = 0;
            if (data instanceof List) {
                // A list adds to the current total; for example, 2 images already chosen plus a
                // list of 3 gives 5.
                currentImageCount = albumOptions.getCurrentImageCount() + ((List) data).size();
            }
            // An Integer replaces the count outright. Data that is neither a list nor an integer
            // resets the count to 0.
            albumOptions.setCurrentImageCount(data instanceof Integer ? (int) data : currentImageCount);
        }

        //根据当前选项，取互斥Tag集合
        ArrayList<String> mutexTags = item.getMutexTag();
        if (mutexTags == null || mutexTags.isEmpty()) {
            return;
        }

        //遍历互斥集合，并使其全部不可用
        for (String mutexTag : mutexTags) {
            // Mutex tags with no registered option are skipped, so a partial set of options still
            // works.
            item = options.get(mutexTag);
            if (item == null) {
                continue;
            }
            item.setEnable(false);
        }
    }

    /**
     * Calls resetData on each option: all become enabled again, and the album's chosen count
     * returns to 0.
     */
    public void resetOptions() {
        for (String key : options.keySet()) {
            options.get(key).resetData();
        }
    }

    private boolean isOptionEmpty() {
        return options == null || options.isEmpty();
    }

    public LinkedHashMap<String, IOptionBean> getOptions() {
        return options;
    }

    /**
     * Clears the shared map. The singleton itself lives on, so options must be added again before
     * the next use.
     */
    public void onDestroy() {
        if (isOptionEmpty()) {
            return;
        }
        options.clear();
    }
}

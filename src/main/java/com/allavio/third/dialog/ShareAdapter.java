/*
 * Supplies grid cells for a share menu in which each item is an integer target code; getView maps
 * the code to an icon and a label and reuses inflated cells through a ViewHolder stored in the
 * view tag.
 */
package com.allavio.third.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.third.R;

import java.util.List;

public class ShareAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Stored as passed in, so getCount and getItem read whatever list the caller handed over.
     */
    private List<Integer> itemBeanList;

    public ShareAdapter(Context c, List<Integer> itemBeanList) {
        this.itemBeanList = itemBeanList;
        layoutInflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {
        return itemBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated and its child views cached in the tag; a recycled cell reads them
        // back, avoiding repeated findViewById calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.third_share_menu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.socialize_image_view);
            viewHolder.title = convertView.findViewById(R.id.socialize_text_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The code picks the icon and label; 103 shares the icon used by 101 but has its own
        // label.
        int type = itemBeanList.get(position);
        switch (type) {
            case 100:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_wx);
                viewHolder.title.setText("微信好友");
                break;
            case 101:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_wxpyq);
                viewHolder.title.setText("朋友圈");
                break;
            case 103:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_wxpyq);
                viewHolder.title.setText("小程序");
                break;
            case 300:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_sina);
                viewHolder.title.setText("微博");
                break;
            case 400:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_password);
                viewHolder.title.setText("生成口令");
                break;
            case 500:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_poster);
                viewHolder.title.setText("保存海报");
                break;
            case 201:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_share_to_qzone);
                viewHolder.title.setText("QQ空间");
                break;
            case 200:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_share_to_qq);
                viewHolder.title.setText("QQ好友");
                break;
            case 1000:
                viewHolder.icon.setBackgroundResource(R.drawable.ico_partner_share_to_copy);
                viewHolder.title.setText("复制链接");
                break;
            // Codes not listed set nothing, so the icon and title stay as inflated or as left on a
            // recycled cell.
            default:
                break;
        }
        return convertView;
    }

    /**
     * Cached per cell through setTag, holding the two child views getView fills.
     */
    class ViewHolder {
        /**
         * 图标
         */
        ImageView icon;
        /**
         * 文本
         */
        TextView title;
    }
}

/*
 * Holds one circle feed item of this template. parse fills the base fields through the superclass,
 * then reads this item's like info, comment info, ids, smell value, official-member flag, optional
 * feed image and target from the same JSON object. Later, cover and the comment-count methods
 * change the two beans in place from server responses, so the objects the getters return change
 * without another parse. Call parse first, so the beans hold the server values that these updates
 * then adjust.
 */
package com.allavio.mall.content.circle.bean.template.CT3011;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.CircleReCommentBean;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;
import com.allavio.util.util.json.JSONUtils;

import org.json.JSONObject;

public class CircleTemplate3011Handler extends BaseCircleTemplate1001{
    /**
     * Created once and never replaced, so a reference taken from getLikeInfo keeps showing what
     * parse and cover write into it.
     */
    private final CircleLikeBean likeInfo = new CircleLikeBean();
    private final CircleReCommentBean commentInfo = new CircleReCommentBean();
    private String aid;
    private String groupId;
    private ImageBean feedingImage;
    private String smellValue;
    private boolean isOfficeMember;

    public CircleTemplate3011Handler() {
    }

    @Override
    public void parse(JSONObject obj) {
        super.parse(obj);
        likeInfo.parse(obj.optJSONObject("like_info"));
        commentInfo.parse(obj.optJSONObject("comment_info"));
        setAid(obj.optString("aid"));
        setGroupId(obj.optString("groupId"));
        setSmellValue(obj.optString("smell_value"));
        // Only the integer 1 counts as official; a missing key reads as 0 and gives false.
        setOfficeMember(obj.optInt("office_member") == 1);
        String feed_image = obj.optString("feed_image");
        // When this check fails, feedingImage keeps its earlier value, which is null on a fresh
        // object.
        if (JSONUtils.isNotEmptyObject(feed_image)){
            feedingImage = new ImageBean();
            feedingImage.parserJson4(obj.optJSONObject("feed_image"));
        }
        super.setTarget(obj.optJSONObject("target"));
    }

    public void cover(final LikeResponse response) {
        // The like state is stored on the base object, while the count and percent go into
        // likeInfo.
        super.setLike_state(response.getLike_state());
        likeInfo.setNum(response.getLikes_num());
        likeInfo.setPercent(response.getLikes_process());
    }

    public void cover(final CommentCircleResponse response) {
        commentInfo.setNum(response.getComments_num());
    }

    public void updateCommentNumber(final String num) {
        commentInfo.setNum(num);
    }

    public void lessCommentSize() {
        int num;
        try {
            // Lowers the stored count by one and never below zero: "5" becomes "4" and "0" stays
            // "0". A null or non-numeric count is read as 0, so it is stored as "0".
            num = Integer.parseInt(commentInfo.getNum());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            num = 0;
        }
        num--;
        num = Math.max(0, num);
        commentInfo.setNum(String.valueOf(num));
    }

    @Override
    public void setAutoLike() {
        // The base step runs first so that isLiked is read after it, and likeInfo follows that
        // state.
        super.setAutoLike();
        likeInfo.setLikeNum(super.isLiked());
    }

    public CircleLikeBean getLikeInfo() {
        return likeInfo;
    }

    public CircleReCommentBean getCommentInfo() {
        return commentInfo;
    }

    @Override
    public String getAid() {
        return aid;
    }

    @Override
    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSmellValue() {
        return smellValue;
    }

    public void setSmellValue(String smellValue) {
        this.smellValue = smellValue;
    }

    public boolean isOfficeMember() {
        return isOfficeMember;
    }

    public void setOfficeMember(boolean officeMember) {
        isOfficeMember = officeMember;
    }

    public ImageBean getFeedingImage() {
        return feedingImage;
    }
}

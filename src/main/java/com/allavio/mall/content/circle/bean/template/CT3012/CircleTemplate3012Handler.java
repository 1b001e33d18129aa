/*
 * Holds one circle feed item of this template, with the same flow as the other handler but without
 * a feed image. parse fills the base fields, then the like and comment beans, ids, smell value,
 * official flag and target. cover, updateCommentNumber and lessCommentSize then change those beans
 * in place. The cp-article flag is not read from JSON; only its setter changes it.
 */
package com.allavio.mall.content.circle.bean.template.CT3012;

import com.allavio.mall.content.circle.bean.CircleLikeBean;
import com.allavio.mall.content.circle.bean.CircleReCommentBean;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CT1001.BaseCircleTemplate1001;

import org.json.JSONObject;

public class CircleTemplate3012Handler extends BaseCircleTemplate1001{
    private final CircleLikeBean likeInfo = new CircleLikeBean();
    private final CircleReCommentBean commentInfo = new CircleReCommentBean();
    private String aid;
    private String groupId;
    private String smellValue;
    private boolean isOfficeMember;
    /**
     * parse never writes this field; it changes only through setCpArticle and stays false until
     * then.
     */
    private boolean cpArticle;

    public CircleTemplate3012Handler() {
    }

    @Override
    public void parse(JSONObject obj) {
        super.parse(obj);
        likeInfo.parse(obj.optJSONObject("like_info"));
        commentInfo.parse(obj.optJSONObject("comment_info"));
        setAid(obj.optString("aid"));
        setGroupId(obj.optString("groupId"));
        setSmellValue(obj.optString("smell_value"));
        // The flag is true only for the integer 1; a missing key gives 0 and so false.
        setOfficeMember(obj.optInt("office_member") == 1);
        // The target is set only after super.parse has run.
        super.setTarget(obj.optJSONObject("target"));
    }

    public void cover(final LikeResponse response) {
        super.setLike_state(response.getLike_state());
        // The like count and progress come from the response as they are, replacing what parse
        // stored.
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
            // A count of "12" becomes "11", "0" stays "0", and anything that does not parse as an
            // integer ends up as "0".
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
        super.setAutoLike();
        // isLiked is read after the base step, so the like bean follows the state the base leaves.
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

    public void setCpArticle(boolean cpArticle) {
        this.cpArticle = cpArticle;
    }

    public boolean isCpArticle() {
        return cpArticle;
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
}

/*
 * Turns comment and reply JSON into typed cell objects for a templated list, writing them into the
 * inherited mResultArray, which each public builder clears first so it holds only the latest
 * output. Comments become "comment" cells, each optionally followed by a "reply_more" cell.
 * Replies are wrapped in a per-group container card on the first call for a group and emitted bare
 * after that, with replyCard remembering which groups already have a card. parseSingleReply reuses
 * the same id scheme for one new or updated item.
 */
package com.allavio.mall.content.comment.mvp.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;

import java.util.HashMap;

public class CommentReplyParse extends CircleDataParse {

    /**
     * Values written into each cell's "type" key, one for each kind of cell this class builds.
     */
    public static final String TEMPLATE_COMMENT = "comment";
    public static final String TEMPLATE_REPLY = "reply";
    public static final String TEMPLATE_REPLY_MORE = "reply_more";
    public static final String TEMPLATE_FOOTER = "reply_footer";

    public CommentReplyParse() {
        super("circle_comment");
    }

    /**
     * Caches reply container cards under the key "group_<cid>_<rid>". A present key makes
     * parseReply emit bare reply cells instead of a new card, and entries stay until removed or
     * cleared.
     */
    private HashMap<String, JSONObject> replyCard = new HashMap<>();

    /**
     * 评论尾巴
     */
    public void addFooterCard() {
        // Replaces any earlier output, so afterwards the result holds only the footer card and its
        // single cell.
        mResultArray.clear();
        JSONObject card = new JSONObject();
        card.put("type", "container-oneColumn");
        card.put("type_name", "footer");
        card.put("id", "comment_footer_card");

        JSONObject cell = new JSONObject();
        cell.put("type", TEMPLATE_FOOTER);
        cell.put("id", "comment_footer_cell");
        cell.put("height", 909);

        JSONArray items = new JSONArray();
        items.add(cell);

        card.put("items", items);
        mResultArray.add(card);
    }

    /**
     * 评论解析
     *
     * @param array 数据数组
     */
    public void parseComment(JSONArray array, String aid) {
        mResultArray.clear();
        // Null or empty input leaves the result empty. Each input object is changed in place, so
        // the caller's array also gains type, id and aid.
        int size = array == null ? 0 : array.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                JSONObject obj = array.getJSONObject(i);
                String cid = obj.getString("cid");

                obj.put("type", TEMPLATE_COMMENT);
                obj.put("id", String.format("comment_%s", cid));
                obj.put("aid", aid);
                mResultArray.add(obj);

                // getIntValue gives 0 when replay_num is absent, so no extra cell is added.
                // Example: cid "12" with replay_num 3 yields comment_12 followed by reply_more_12,
                // which carries num 3 and the same cid and aid.
                int replayNum = obj.getIntValue("replay_num");
                if (replayNum > 0) {
                    JSONObject more = new JSONObject();
                    more.put("type", TEMPLATE_REPLY_MORE);
                    more.put("id", String.format("reply_more_%s", cid));
                    more.put("aid", aid);
                    more.put("num", replayNum);
                    more.put("cid", cid);
                    mResultArray.add(more);
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------------

    /**
     * 回复多个解析处理
     *
     * @param cid   评论ID
     * @param rid   帖子跟新回复ID
     * @param array 回复数组
     */
    public void parseReply(String cid, String rid, JSONArray array) {
        mResultArray.clear();
        // Example: cid "5" and rid "9" give group_5_9, and a second call with the same pair takes
        // the else branch.
        String groupId = String.format("group_%s_%s", cid, rid);
        JSONObject card = replyCard.get(groupId);
        if (card == null) {//第一次使用
            card = new JSONObject();
            card.put("type", "container-oneColumn");
            card.put("type_name", "回复Card模板");
            card.put("id", groupId);

            // With an empty array the card is still cached and emitted, but it has no "items" key.
            int size = array == null ? 0 : array.size();
            if (size > 0) {
                JSONArray items = new JSONArray();
                for (int i = 0; i < size; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String replyId = obj.getString("cid");

                    obj.put("type", TEMPLATE_REPLY);
                    obj.put("id", String.format("reply_%s", replyId));
                    items.add(obj);
                }
                card.put("items", items);
            }
            replyCard.put(groupId, card);
            mResultArray.add(card);
        } else {
            // Later batches for a known group are emitted as loose reply cells, and the cached
            // card's items are not extended.
            int size = array == null ? 0 : array.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String replyId = obj.getString("cid");

                    obj.put("type", TEMPLATE_REPLY);
                    obj.put("id", String.format("reply_%s", replyId));
                    mResultArray.add(obj);
                }
            }
        }
    }

    /**
     * 针对发表回复或者点赞的结果单个数据处理针对评论的回复/回复另外的回复/评论
     *
     * @param post    回复内容
     * @param comment true 评论发表 false 评论回复发表
     */
    public void parseSingleReply(JSONObject post, boolean comment) {
        mResultArray.clear();
        String cid = post.getString("cid");

        // Uses the same comment_<cid> and reply_<cid> ids as parseComment and parseReply, so the
        // cell can line up with one already listed. post must not be null, since getString is
        // called on it directly.
        post.put("type", comment ? "comment" : TEMPLATE_REPLY);
        post.put("id", comment ? String.format("comment_%s", cid) : String.format("reply_%s", cid));
        mResultArray.add(post);
    }

    /**
     * 删除缓存中的回复
     *
     * @param groupId 回复分组ID
     */
    public void removeReplyCardMapByGroupId(String groupId) {
        // Dropping the entry makes the next parseReply for this group build and emit a fresh card.
        if (replyCard.containsKey(groupId)) {
            replyCard.remove(groupId);
        }
    }

    /**
     * 清空缓存中的回复
     */
    public void clearReplyCard() {
        if (replyCard == null) {
            return;
        }
        // After clearing, every group builds a new card on its next parseReply call.
        replyCard.clear();
    }

}

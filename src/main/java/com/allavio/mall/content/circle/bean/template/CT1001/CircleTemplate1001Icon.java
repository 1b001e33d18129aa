/*
 * Parses a template's "task" block into five icon-and-number slots plus a skill name, and reports
 * whether every slot is empty. parse first hands the whole object to the base class, then reads
 * the nested "task" object. The rank, comment score and happiness slots each take a number and a
 * nested icon. The action and arrow slots take only an icon and have their number forced to -1,
 * which IconTextBean treats as "no number". Emptiness combines that -1 with the icon's own empty
 * check.
 */
package com.allavio.mall.content.circle.bean.template.CT1001;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CircleTemplate1001Icon extends BaseCircleTemplate1001 {
    /**
     * 等级
     */
    private final IconTextBean rank = new IconTextBean();
    /**
     * 评论得分
     */
    private final IconTextBean commentPoint = new IconTextBean();
    /**
     * 幸福分
     */
    private final IconTextBean happinessPoint = new IconTextBean();
    /**
     * 任务动作图标
     */
    private final IconTextBean action = new IconTextBean();
    /**
     * 查看更多箭头
     */
    private final IconTextBean arrow = new IconTextBean();


    /**
     * 技能类型
     */
    private String skillName;
    @Override
    public void parse(JSONObject jsonObject) {
        super.parse(jsonObject);
        parseSingle(jsonObject.optJSONObject("task"));
    }
    /**
     * A null task changes nothing. On a fresh object every slot keeps number -1 and a null icon,
     * and skillName stays null.
     */
    public void parseSingle(JSONObject task) {
        if(null != task){
            rank.parse(task.optJSONObject("rank"));
            commentPoint.parse(task.optJSONObject("comment_point"));
            happinessPoint.parse(task.optJSONObject("happiness_point"));

            action.parseIcon(task.optJSONObject("action_icon"));
            arrow.parseIcon(task.optJSONObject("arrow_icon"));

            skillName = task.optString("skill_type");
        }
    }


    /**
     * True only when all five slots are empty. CircleTemplateView1001Icon.setBean hides its whole
     * row in that case.
     */
    public boolean isEmpty(){
        return rank.isEmpty() && commentPoint.isEmpty() && happinessPoint.isEmpty()
                && action.isEmpty() && arrow.isEmpty();
    }

    public String getSkillName() {
        return skillName;
    }

    public IconTextBean getRank() {
        return rank;
    }

    public IconTextBean getCommentPoint() {
        return commentPoint;
    }

    public IconTextBean getHappinessPoint() {
        return happinessPoint;
    }

    public IconTextBean getAction() {
        return action;
    }

    public IconTextBean getArrow() {
        return arrow;
    }

    public static class IconTextBean{
        /**
         * 数值，-1表示不显示
         */
        private int num=-1;
        /**
         * 图标
         */
        private ImageBean icon;

        public void parse(JSONObject json){
            if(null != json){
                // optInt yields 0 when "num" is absent. A slot object present without a number
                // therefore shows "0" and does not count as empty.
                setNum(json.optInt("num"));
                setIcon(new ImageBean().parserJson4(json.optJSONObject("icon")));
            }
        }
        public void parseIcon(JSONObject json){
            // The number is reset to -1 before the null check, so it is always hidden for
            // icon-only slots. When json is null, the previous icon is kept.
            setNum(-1);
            if(null != json) {
                setIcon(new ImageBean().parserJson4(json));
            }
        }

        public boolean isEmpty() {
            return ( getNum() == -1) && (null == getIcon() || getIcon().isEmpty());
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ImageBean getIcon() {
            return icon;
        }

        public void setIcon(ImageBean icon) {
            this.icon = icon;
        }
    }

}

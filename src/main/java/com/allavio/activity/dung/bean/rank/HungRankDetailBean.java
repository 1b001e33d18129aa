/*
 * Holds the detail data for the rank screen as plain strings plus one nested Description, with a
 * getter and setter per field and no logic or validation. The Description part is what
 * DungRankRewardDialog.setBean reads: it joins open_time with open_text and reward_time with
 * reward_text, one pair per text view. Times stay as text here, so any parsing or formatting is
 * left to whoever displays them. Any field that is never set reads back as null.
 */
package com.allavio.activity.dung.bean.rank;

/**
 * 食屎榜详情Bean
 */
public class HungRankDetailBean {
    private String title;
    private String open_left_time;
    /**
     * Nested block holding the open and reward texts. It is null until set, and
     * DungRankRewardDialog.setBean leaves its texts untouched when given a null value.
     */
    private Description description;
    private String rank_update_time;
    private String activity_tips;
    private String reward_end_time;
    private String sub_title;
    private String activity_phase;

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getReward_end_time() {
        return reward_end_time;
    }

    public void setReward_end_time(String reward_end_time) {
        this.reward_end_time = reward_end_time;
    }

    public String getActivity_tips() {
        return activity_tips;
    }

    public void setActivity_tips(String activity_tips) {
        this.activity_tips = activity_tips;
    }

    public String getActivity_phase() {
        return activity_phase;
    }

    public void setActivity_phase(String activity_phase) {
        this.activity_phase = activity_phase;
    }

    public String getRank_update_time() {
        return rank_update_time;
    }

    public void setRank_update_time(String rank_update_time) {
        this.rank_update_time = rank_update_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOpen_left_time() {
        return open_left_time;
    }

    public void setOpen_left_time(String open_left_time) {
        this.open_left_time = open_left_time;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * Holds two time and text pairs, and each pair is shown as time, newline, text. An open_time
     * of "10:00" with an open_text of "start" therefore becomes two lines in one view.
     */
    public static class Description {
        private String reward_time;
        private String reward_text;
        private String open_time;
        private String open_text;

        public String getReward_time() {
            return reward_time;
        }

        public void setReward_time(String reward_time) {
            this.reward_time = reward_time;
        }

        public String getReward_text() {
            return reward_text;
        }

        public void setReward_text(String reward_text) {
            this.reward_text = reward_text;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getOpen_text() {
            return open_text;
        }

        public void setOpen_text(String open_text) {
            this.open_text = open_text;
        }
    }
}

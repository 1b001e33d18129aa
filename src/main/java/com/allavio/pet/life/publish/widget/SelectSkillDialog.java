package com.allavio.pet.life.publish.widget;

/**
 * 选择技能弹窗
 */
public class SelectSkillDialog {
}

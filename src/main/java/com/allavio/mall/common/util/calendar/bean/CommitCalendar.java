package com.allavio.mall.common.util.calendar.bean;

/**
 * What a calendar day carries for committing a choice; CalendarBean only holds it.
 */
public class CommitCalendar {
}

/*
 * One reward task: name, experience and integral rewards, a completion flag where 1 means done,
 * and the finishTimes and frequency counters.
 */
package com.pribevan.shangyu.module.mine.bean;

/**
 * 奖励任务
 */
public class TaskInfo {
    public String name;
    public int    experience;
    public int    integral;
    public int    completed;   /*1 已完成*/
    public int    finishTimes;
    public int    frequency;

    public String getName() {
        return name;
    }

    public int getExperience() {
        return experience;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCompleted() {
        return completed;
    }

    public int getFinishTimes() {
        return finishTimes;
    }

    public int getFrequency() {
        return frequency;
    }
}

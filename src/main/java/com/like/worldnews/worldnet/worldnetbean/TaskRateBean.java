/*
 * Carries one task's progress and score values as seven Strings with plain accessors. UserBean
 * nests it as main_task.
 */
package com.like.worldnews.worldnet.worldnetbean;

import java.io.Serializable;

public class TaskRateBean implements Serializable {
    /**
     * Every score and progress value here is a String, so comparing or adding them needs parsing
     * first. An absent value stays null rather than 0.
     */
    private String taskType;//服务器返回的对应任务的类型
    private String taskStatus;//当前任务执行的进度
    private String taskRate;//上一次任务的进度
    private String taskSingleScore; //本次任务执行成功后可增加的分数
    private String allRate; //总分数
    private String nowRate; //当前已累计所得的分数
    private String msg;

    /**
     * The getters return the stored text as it is, and no value is checked against allRate or
     * against the others.
     */
    public String getAllRate() {
        return allRate;
    }

    public String getMsg() {
        return msg;
    }

    public String getNowRate() {
        return nowRate;
    }

    public String getTaskRate() {
        return taskRate;
    }

    public String getTaskSingleScore() {
        return taskSingleScore;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setAllRate(String allRate) {
        this.allRate = allRate;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNowRate(String nowRate) {
        this.nowRate = nowRate;
    }

    public void setTaskRate(String taskRate) {
        this.taskRate = taskRate;
    }

    public void setTaskSingleScore(String taskSingleScore) {
        this.taskSingleScore = taskSingleScore;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }


}

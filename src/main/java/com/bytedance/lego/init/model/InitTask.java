package com.bytedance.lego.init.model;

/**
 * One startup task. The scheduler creates it from the class name of its TaskConfig2 entry (so it
 * needs a public no-argument constructor), sets its id and runs it once.
 */
public abstract class InitTask implements Runnable {
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public abstract void run();
}

/*
 * Plain holder of six int counters, each with a getter and a setter. It has no derived values and
 * no checks.
 */
package com.velriria.jijimao.net;

public class Reward {

    /**
     * Declared apart from the other five counters but handled the same way. Any counter that is
     * never set reads as 0.
     */
    private int reward_unaudited;

    public int getReward_unaudited() {
        return reward_unaudited;
    }

    public void setReward_unaudited(int reward_unaudited) {
        this.reward_unaudited = reward_unaudited;
    }

    private int reward_intheair;
    private int reward_completed;
    private int reward_weipass;
    private int reward_suspend;
    /**
     * Stored on its own. Nothing here computes it from the other counters, so it is not kept equal
     * to their sum.
     */
    private int reward_whole;

    public int getReward_intheair() {
        return reward_intheair;
    }

    public void setReward_intheair(int reward_intheair) {
        this.reward_intheair = reward_intheair;
    }

    public int getReward_completed() {
        return reward_completed;
    }

    public void setReward_completed(int reward_completed) {
        this.reward_completed = reward_completed;
    }

    public int getReward_weipass() {
        return reward_weipass;
    }

    public void setReward_weipass(int reward_weipass) {
        this.reward_weipass = reward_weipass;
    }

    public int getReward_suspend() {
        return reward_suspend;
    }

    public void setReward_suspend(int reward_suspend) {
        this.reward_suspend = reward_suspend;
    }

    public int getReward_whole() {
        return reward_whole;
    }

    public void setReward_whole(int reward_whole) {
        this.reward_whole = reward_whole;
    }
}

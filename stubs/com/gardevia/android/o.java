/*
 * Stand-in for the analytics SDK's delayed account report, which no registry serves: the task
 * that LSGAAccount schedules sends that account's report when it runs.
 */
package com.gardevia.android;

import java.util.TimerTask;

final class o extends TimerTask {

    private final LSGAAccount account;

    o(LSGAAccount account) {
        this.account = account;
    }

    @Override
    public void run() {
        synchronized (account) {
            account.a();
        }
    }
}

/*
 * Holds a shared account profile whose attributes are sent as a "^u" event through g.onEvent.
 * setAccount yields the shared instance and reports at once when the id changes, whereas each
 * setter that changes a value schedules an o task 600 ms later and cancels any task still pending.
 * Unset attributes (null, empty, ANONYMOUS, UNKNOWN or negative) are left out of the event.
 */
package com.gardevia.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LSGAAccount {

    private String accountId;
    private String accountName;
    private AccountType accountType;
    private Gender gender;
    private int age;
    private int level;
    private String gameServer;

    /**
     * The instance setAccount stores ids on and returns; objects from the public constructor are
     * not reachable through it.
     */
    private static LSGAAccount sharedAccount = new LSGAAccount();
    private TimerTask refreshTask;
    /**
     * Each instance owns one Timer, whose background thread runs the scheduled tasks.
     */
    private Timer timer = new Timer();

    /**
     * Defaults are sentinels that a() omits from the event; accountId stays null until setAccount.
     */
    public LSGAAccount() {
        accountName = null;
        accountType = AccountType.ANONYMOUS;
        gender = Gender.UNKNOWN;
        age = -1;
        level = -1;
    }

    // Sends the current account attributes as a "^u" event.
    final void a() {
        // Only "i" is always present; for example a REGISTERED, MALE account at level 5 with no
        // name or age yields i, t=1, g=M and l=5.
        Map<String, String> data = new HashMap<String, String>();
        data.put("i", accountId);
        if (accountName != null && accountName.length() > 0) {
            data.put("n", accountName);
        }
        if (accountType != AccountType.ANONYMOUS) {
            data.put("t", Integer.toString(accountType.index()));
        }
        if (gender != Gender.UNKNOWN) {
            // Only MALE or FEMALE can reach this point, so any value other than MALE becomes "F".
            data.put("g", (gender == Gender.MALE ? "M" : "F"));
        }
        if (age >= 0) {
            data.put("a", Integer.toString(age));
        }
        if (level >= 0) {
            data.put("l", Integer.toString(level));
        }
        if (gameServer != null) {
            data.put("s", gameServer);
        }
        g.onEvent("^u", data, true);
    }

    /**
     * Cancelling the previous task first means that changes made less than 600 ms apart leave only
     * the last task pending.
     */
    private void scheduleReport() {

        if (refreshTask != null) {
            refreshTask.cancel();
        }
        refreshTask = new o(this);
        timer.schedule(refreshTask, 600);
    }

    /**
     * When a.b returns true for the id, an error is logged and null is returned; otherwise a new
     * id is stored and reported at once through a(), and passing the same id again sends nothing.
     */
    public static synchronized LSGAAccount setAccount(String accountId) {
        if (a.b(accountId)) {
            Log.e("GARDEVIA", "AccountId不可以为空, 请核查!");
            return null;
        } else if (sharedAccount.accountId == null || !sharedAccount.accountId.equals(accountId)) {
            sharedAccount.accountId = accountId;
            sharedAccount.a();
        }
        return sharedAccount;
    }

    public synchronized void setAccountType(AccountType accountType) {
        // Setting an unchanged value does nothing; only a real change schedules a report, as in
        // the other setters.
        if (this.accountType != accountType) {
            this.accountType = accountType;
            scheduleReport();
        }
    }

    public synchronized void setAccountName(String accountName) {
        // Null or empty names are ignored, so a name cannot be cleared once it has been set.
        if (accountName == null || accountName.length() == 0) {
            return;
        }

        if (this.accountName == null || !this.accountName.equals(accountName)) {
            this.accountName = accountName;
            scheduleReport();
        }
    }

    /**
     * Any int is stored, but a() reports only values of 0 or more, so setting -1 hides the level
     * from later reports.
     */
    public synchronized void setLevel(int level) {
        if (this.level != level) {
            this.level = level;
            scheduleReport();
        }
    }

    public synchronized void setGender(Gender gender) {
        if (this.gender != gender) {
            this.gender = gender;
            scheduleReport();
        }
    }

    /**
     * As with level, a negative age is stored but omitted from the event.
     */
    public synchronized void setAge(int age) {
        if (this.age != age) {
            this.age = age;
            scheduleReport();
        }
    }

    public synchronized void setGameServer(String gameServer) {
        // Null or empty values are ignored here, as in setAccountName.
        if (gameServer == null || gameServer.length() == 0) {
            return;
        }

        if (this.gameServer == null || !this.gameServer.equals(gameServer)) {
            this.gameServer = gameServer;
            scheduleReport();
        }
    }
}

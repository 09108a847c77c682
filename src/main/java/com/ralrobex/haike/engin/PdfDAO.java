package com.ralrobex.haike.engin;

/**
 * One newspaper issue in the pdf table: its date, pages JSON (content), directory JSON (mulu) and
 * whether it is downloaded; sum and count follow a download in progress.
 */
public class PdfDAO {
    private String time;
    private String content;
    private String mulu;
    private boolean isDown;
    private int sum;
    private int count;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMulu() {
        return mulu;
    }

    public void setMulu(String mulu) {
        this.mulu = mulu;
    }

    public boolean isDown() {
        return isDown;
    }

    public void setIsDown(boolean isDown) {
        this.isDown = isDown;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getCount() {
        return count;
    }

    /** Counts one downloaded area; the issue is down once every area is. */
    public synchronized void add() {
        count++;
        if (count >= sum) {
            isDown = true;
        }
    }
}

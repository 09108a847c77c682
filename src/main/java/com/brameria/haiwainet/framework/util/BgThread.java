package com.brameria.haiwainet.framework.util;

/**
 * A thread that runs doTask() in the background.
 */
public abstract class BgThread extends Thread {

    public abstract void doTask();

    @Override
    public void run() {
        doTask();
    }
}

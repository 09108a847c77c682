/*
 * Runs the system ping command against one host taken from the entity, copying every output line
 * into the entity's result buffer and reading round-trip times from that output. An average from
 * the summary line wins; if no summary matched and no time was set, the last per-reply time is
 * used. The entity's result flag ends true only when ping exits with status 0.
 */
package com.brameria.haiwainet.ui.utils;

import com.brameria.haiwainet.ui.main.bean.PingNetEntity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the system ping against the entity's host and stores the average round trip ("12.3 ms") in it.
 */
public class PingNet {
    /**
     * Captures the middle value of a summary such as "= 10.1/12.3/15.0/1.2 ms", which here is
     * 12.3.
     */
    private static final Pattern AVG = Pattern.compile("= [\\d.]+/([\\d.]+)/");
    private static final Pattern TIME = Pattern.compile("time=([\\d.]+) ?ms");

    public static PingNetEntity ping(PingNetEntity entity) {
        String host = entity.getIp();
        if (host == null || host.isEmpty()) {
            entity.setResult(false);
            return entity;
        }
        host = host.replaceFirst("^\\w+://", "").split("[/:]")[0];
        Process process = null;
        try {
            // Passing an argument array runs ping without shell parsing of the host. The reply
            // count and the deadline in seconds come from the entity.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(entity.getPingCount()), "-w", String.valueOf(entity.getPingWtime()), host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            String last = null;
            while ((line = reader.readLine()) != null) {
                entity.getResultBuffer().append(line).append("\n");
                Matcher avg = AVG.matcher(line);
                if (avg.find()) {
                    entity.setPingTime(avg.group(1) + "ms");
                }
                Matcher time = TIME.matcher(line);
                if (time.find()) {
                    last = time.group(1) + "ms";
                }
            }
            if (entity.getPingTime() == null && last != null) {
                entity.setPingTime(last);
            }
            // waitFor blocks until ping ends. Any exception, including an interruption, marks the
            // entity as failed, and the finally block destroys the process either way.
            entity.setResult(process.waitFor() == 0);
        } catch (Exception e) {
            entity.setResult(false);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return entity;
    }
}

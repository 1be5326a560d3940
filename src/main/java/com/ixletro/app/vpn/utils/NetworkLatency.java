package com.ixletro.app.vpn.utils;

import android.util.SparseBooleanArray;

import com.ixletro.app.Action0;
import com.ixletro.app.Action1;
import com.ixletro.app.Emitter;
import com.ixletro.app.Func1;
import com.ixletro.app.HttpCall;
import com.ixletro.app.HttpCallback;
import com.ixletro.app.HttpClient;
import com.ixletro.app.HttpRequest;
import com.ixletro.app.HttpResponse;
import com.ixletro.app.Logger;
import com.ixletro.app.Observable;
import com.ixletro.app.Schedulers;
import com.ixletro.app.Schedulers2;
import com.ixletro.app.connect.TcpPing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkLatency {
    /**
     * 测试网速
     */
    public static Observable<Integer> ping(String site) {
        // "-c 3" sends three echo requests and "-w 3" stops ping after 3 seconds, so at most three
        // times are averaged.
        String command = "ping -c 3 -w 3 " + site;
        return Observable.O000000o((Observable.OnSubscribe<Integer>) emitter -> runPing(command, site, emitter)).O00000Oo(Schedulers2.O00000o0()).O000000o(Schedulers.O000000o());
    }

    private static void runPing(String command, String site, Emitter<Integer> emitter) {
        try {
            List<Float> pingTimeList = new ArrayList<>();
            Process process = Runtime.getRuntime().exec(command);
            if (process == null) {
                Logger.logError("NetworkUtils", String.format("ping |%s| error : process is null", site));
                emitter.O000000o(new NullPointerException("ping fail:process is null."));
                return;
            }

            int status = -1;
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
                // For a line such as "64 bytes ... time=12.3 ms", extractTime returns "12.3 ms",
                // and the regex below keeps 12.3.
                String pingTime = extractTime(line);
                if (pingTime != null) {
                    Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)?)");
                    Matcher matcher = pattern.matcher(pingTime);
                    if (matcher.find()) {
                        pingTimeList.add(Float.parseFloat(matcher.group(1)));
                    }
                }
            }

            // A non-zero exit can still carry replies, for example when the deadline ends ping
            // after two of three. The summary-text check below then accepts the partial average.
            status = process.waitFor();
            if (status != 0) {
                String ouput = stringBuilder.toString();
                if (pingTimeList.size() > 0 && (ouput.contains("rtt") || ouput.contains("min") || ouput.contains("max"))) {
                    emitter.O000000o(averageOf(pingTimeList));
                    emitter.ae_();
                } else {
                    emitter.O000000o(new RuntimeException("exec cmd fail."));
                }
            } else {
                // With no parsed times the list is empty. 0/0 gives NaN, and the int cast turns
                // that into 0.
                emitter.O000000o(averageOf(pingTimeList));
                emitter.ae_();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            emitter.O000000o(e);
        }
    }

    public static Observable<Integer> pingBest(String server, int port) {
        // A port of zero or less has nothing to TCP-probe, so only the ping command runs.
        if (port <= 0) {
            return ping(server);
        }
        return ping(server).O00000o(pingMinOfThree(server, port))
                .O00000Oo(Schedulers2.O00000o0()).O000000o(Schedulers.O000000o()).O00000o(ping(server));
    }

    /**
     * Integer arguments are unboxed, so a null result from any of the three probes throws.
     */
    private static Integer minOf(Integer a, Integer b, Integer c) {
        return Math.min(Math.min(a, b), c);
    }

    private static Observable<Integer> pingMinOfThree(String server, int port) {
        return Observable.O000000o(TcpPing.INSTANCE.ping(server, port), TcpPing.INSTANCE.ping(server, port), TcpPing.INSTANCE.ping(server, port),
                NetworkLatency::minOf).O00000Oo(Schedulers2.O00000oO());
    }


    private static String extractTime(String str) {
        String result = null;
        String[] array = str.split("\n");
        for (String temp : array) {
            if (temp.contains("time=")) {
                result = temp.substring(temp.indexOf("time=") + 5);
                Logger.logDebug("NetworkUtils", result);
            }
        }
        return result;
    }

    private static int averageOf(List<Float> pingTimeList) {
        float sum = 0.0f;
        for (final float f : pingTimeList) {
            sum += f;
        }
        // The result is truncated, not rounded. For example, 10.2, 11.5 and 12.9 sum to 34.6;
        // divided by 3 that is 11.53, which becomes 11.
        return (int) (sum / pingTimeList.size());
    }

    public static Observable<Long> latencyOf(String site, int port) {
        return tcpLatency(site, port);
    }

    public static Observable<Long> googleLatency(int timeOut) {
        return tcpLatency("https://www.google.com/generate_204", timeOut);
    }

    private static void checkAllSites(int timeOut, Emitter<Long> emitter) {
        Observable.O000000o(
                tcpingPort("www.google.com", 443, timeOut),
                tcpingPort("www.facebook.com", 443, timeOut),
                tcpingPort("www.youtube.com", 443, timeOut)
        )
                .O00000Oo((Action1<Long>) NetworkLatency::logTcpPing)
                .O00000Oo(NetworkLatency::isValidLatency)
                .O000000o(1)
                .O00000Oo((Action1<Long>) NetworkLatency::logTcpSuccess)
                .O000000o((Action1<Throwable>) NetworkLatency::logTcpError)
                .O000000o(NetworkLatency::logTcpComplete)
                .O000000o(emitter::O000000o, emitter::O000000o, emitter::ae_);
    }

    public static Observable<Long> checkSitesLatency(int timeout) {
        return Observable.O000000o((Observable.OnSubscribe<Long>) emitter -> checkAllSites(timeout, emitter));
    }

    private static void logTcpPing(Long pingT) {
        Logger.logDebug("TCPing " + pingT.toString());
    }

    private static Boolean isValidLatency(Long pingT) {
        return pingT >= 0;
    }

    private static void logTcpSuccess(Long pingT) {
        Logger.logDebug("TCPing Success !!! " + pingT.toString());
    }

    private static void logTcpError(Throwable e) {
        Logger.logDebug("TCPing error !!! " + e.toString());
    }

    private static void logTcpComplete() {
        Logger.logDebug("TCPing Complete !!! ");
    }

    private static Observable<Long> tcpingPort(String host, int port, int timeOut) {
        return TcpPing.INSTANCE.ping(host, port).O00000Oo(Schedulers2.O00000oO())
                .O000000o(Schedulers.O000000o())
                .O00000o((Func1<Integer, Long>) integer -> Long.valueOf(integer))
                .O000000o((long) timeOut)
                .O00000oo(NetworkLatency::onTcpPingError);
    }

    /**
     * -1 marks a failed probe. It is never a real latency, so isValidLatency can tell the two
     * apart.
     */
    private static Long onTcpPingError(Throwable throwable) {
        return -1L;
    }

    public static Observable<Long> tcpLatency(String site, int timeOut) {
        Observable<Long> call = Observable.O000000o((Observable.OnSubscribe<Long>) emitter -> measureHttpLatency(site, emitter));
        return call.O000000o((long) timeOut).O000000o(Schedulers.O000000o()).O00000Oo(Schedulers2.O00000oO());
    }

    private static void measureHttpLatency(String site, Emitter<Long> emitter) {
        final HttpCall hc = new HttpClient.Builder()
                .O000000o(6, TimeUnit.SECONDS)
                .O00000Oo(3, TimeUnit.SECONDS)
                .O00000o0(3, TimeUnit.SECONDS)
                .O000OoO0()
                .O000000o(new HttpRequest.Builder()
                        .O000000o(site)
                        .O000000o()
                        .O00000Oo());
        Logger.logDebug("NetworkUtils", "Testing start ...");
        // A SparseBooleanArray entry serves as a mutable flag that the lambdas can share. The
        // captured variable stays final while slot 0 changes.
        final SparseBooleanArray succeed = new SparseBooleanArray();
        succeed.put(0, false);
        // Elapsed time covers the whole call from just before it is queued, in milliseconds.
        final long startTime = System.currentTimeMillis();
        hc.O000000o(new HttpCallback() {
            @Override
            public void O000000o(HttpCall call, IOException e) {
                succeed.put(0, true);
                emitter.O000000o(e);
                Logger.logDebug("NetworkUtils", "Testing error " + e.getMessage());
            }

            @Override
            public void O000000o(HttpCall call, HttpResponse response) {
                succeed.put(0, true);
                emitter.O000000o(System.currentTimeMillis() - startTime);
                emitter.ae_();
                Logger.logDebug("NetworkUtils", "Testing success ");
            }
        });
        // 10 秒内未收到回调则取消请求并报超时
        Observable.O00000Oo(10, TimeUnit.SECONDS).O000000o(Schedulers.O000000o()).O00000o0((Action1<Long>) aLong -> {
            // Once either callback has set the flag, the timer sends nothing. This keeps a second
            // terminal event from following a result or error.
            if (!succeed.get(0)) {
                hc.O00000o0();
                emitter.O000000o(new TimeoutException("Time out"));
            }
        });
    }

    public static void checkExternalNetwork(Action0 action) {
        // Connectivity is judged by reaching this single URL. On failure the stack trace is
        // printed and action is not run.
        googleLatency(2)
                .O000000o(aLong -> onNetworkOk(action, aLong)
                        , Throwable::printStackTrace);
    }

    private static void onNetworkOk(Action0 action, Long aLong) {
        Logger.logDebug("NetworkUtils", "外网测试成功！！！");
        if (action != null) {
            action.call();
        }
    }

}

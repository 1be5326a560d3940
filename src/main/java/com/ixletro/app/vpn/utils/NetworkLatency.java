/*
 * Measures network latency in milliseconds in three ways: running the system ping command and
 * averaging the reported times, probing through TcpPing, and timing an HTTP GET with OkHttp. Most
 * public methods return an RxJava 1 Observable that works on a background scheduler and delivers
 * on the Android main thread. Nothing runs until someone subscribes. pingBest chains the ping and
 * TcpPing probes, falling back between them. checkSitesLatency races three well-known hosts and
 * keeps the first good answer.
 */
package com.ixletro.app.vpn.utils;

import android.util.SparseBooleanArray;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.Subscriber;
import rx.functions.Func1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.ixletro.app.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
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
        // -c 3 sends three echo requests and -w 3 caps the whole run at three seconds, so the
        // command ends even if no replies come.
        String command = "ping -c 3 -w 3 " + site;
        // The blocking process read runs on a new thread for each subscription, and the result is
        // observed on the main thread.
        return Observable.create((Observable.OnSubscribe<Integer>) emitter -> runPing(command, site, emitter)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads the process output line by line, collects a time from every line containing time=, and
     * then uses the exit status to decide what to emit. Example: times of 12.3, 15.0 and 14.1 ms
     * sum to 41.4, and 41.4 / 3 = 13.8 is emitted as 13.
     */
    private static void runPing(String command, String site, Subscriber<? super Integer> emitter) {
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            List<Float> pingTimeList = new ArrayList<>();
            process = Runtime.getRuntime().exec(command);
            if (process == null) {
                Logger.logError("NetworkUtils", String.format("ping |%s| error : process is null", site));
                emitter.onError(new NullPointerException("ping fail:process is null."));
                return;
            }

            int status = -1;
            StringBuilder stringBuilder = new StringBuilder();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
                String pingTime = extractTime(line);
                if (pingTime != null) {
                    // Keeps only the leading number of the extracted text, so "12.3 ms" becomes
                    // 12.3; a tail with no digits adds nothing to the list.
                    Pattern pattern = Pattern.compile("(\\d+(\\.\\d+)?)");
                    Matcher matcher = pattern.matcher(pingTime);
                    if (matcher.find()) {
                        pingTimeList.add(Float.parseFloat(matcher.group(1)));
                    }
                }
            }

            // A non-zero exit still counts as success when at least one time was parsed and the
            // output mentions rtt, min or max, as when only some replies arrived. Otherwise the
            // subscriber gets an error.
            status = process.waitFor();
            if (status != 0) {
                String ouput = stringBuilder.toString();
                if (pingTimeList.size() > 0 && (ouput.contains("rtt") || ouput.contains("min") || ouput.contains("max"))) {
                    emitter.onNext(averageOf(pingTimeList));
                    emitter.onCompleted();
                } else {
                    emitter.onError(new RuntimeException("exec cmd fail."));
                }
            } else {
                // With exit status 0, the average is emitted even if no time was parsed; averageOf
                // then returns 0.
                emitter.onNext(averageOf(pingTimeList));
                emitter.onCompleted();
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            emitter.onError(e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * A non-positive port means there is no TCP target, so only ICMP ping is tried. Otherwise the
     * order is ICMP ping, then on error the minimum of three TcpPing probes to server:port, then
     * on a further error a fresh ICMP ping. ping(server) uses Observable.create, so that last
     * fallback starts a new ping command only when it is subscribed.
     */
    public static Observable<Integer> pingBest(String server, int port) {
        if (port <= 0) {
            return ping(server);
        }
        return ping(server).onErrorResumeNext(pingMinOfThree(server, port))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(ping(server));
    }

    private static Integer minOf(Integer a, Integer b, Integer c) {
        return Math.min(Math.min(a, b), c);
    }

    /**
     * zip waits for one value from each of the three probes and combines them with minOf, so one
     * failing probe fails the whole result. For example, 40, 35 and 52 ms give 35.
     */
    private static Observable<Integer> pingMinOfThree(String server, int port) {
        return Observable.zip(TcpPing.INSTANCE.ping(server, port), TcpPing.INSTANCE.ping(server, port), TcpPing.INSTANCE.ping(server, port),
                NetworkLatency::minOf).subscribeOn(Schedulers.io());
    }


    /**
     * Returns everything after the last "time=" in the text, or null when none appears. For
     * example, "... ttl=57 time=12.3 ms" yields "12.3 ms".
     */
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

    /**
     * Casting the mean to int truncates toward zero. An empty list gives 0 / 0, which is NaN, and
     * the cast turns NaN into 0.
     */
    private static int averageOf(List<Float> pingTimeList) {
        float sum = 0.0f;
        for (final float f : pingTimeList) {
            sum += f;
        }
        return (int) (sum / pingTimeList.size());
    }

    public static Observable<Long> latencyOf(String site, int timeOut) {
        return tcpLatency(site, timeOut);
    }

    /**
     * Targets a URL that answers with an empty 204 response, so the time is mostly connection
     * setup plus one round trip. timeOut is a retry count, not a duration.
     */
    public static Observable<Long> googleLatency(int timeOut) {
        return tcpLatency("https://www.google.com/generate_204", timeOut);
    }

    /**
     * Probes port 443 on three hosts at once and forwards only the first non-negative latency.
     * tcpingPort turns a failed probe into -1, filter drops it, and take(1) completes and
     * unsubscribes the other probes after the first success. If all three fail, the subscriber
     * gets onCompleted with no value, not an error.
     */
    private static void checkAllSites(int timeOut, Subscriber<? super Long> emitter) {
        Observable.merge(
                tcpingPort("www.google.com", 443, timeOut),
                tcpingPort("www.facebook.com", 443, timeOut),
                tcpingPort("www.youtube.com", 443, timeOut)
        )
                .doOnNext(NetworkLatency::logTcpPing)
                .filter(NetworkLatency::isValidLatency)
                .take(1)
                .doOnNext(NetworkLatency::logTcpSuccess)
                .doOnError(NetworkLatency::logTcpError)
                .doOnCompleted(NetworkLatency::logTcpComplete)
                .subscribe(emitter::onNext, emitter::onError, emitter::onCompleted);
    }

    public static Observable<Long> checkSitesLatency(int timeout) {
        // Each subscriber starts its own set of three probes.
        return Observable.create(emitter -> checkAllSites(timeout, emitter));
    }

    private static void logTcpPing(Long pingT) {
        Logger.logDebug("TCPing " + pingT.toString());
    }

    /**
     * Zero counts as valid; only the -1 produced by onTcpPingError is rejected.
     */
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

    /**
     * timeOut is passed to retry, so it counts extra attempts rather than time: with 2, a host
     * gets up to three tries before its error becomes -1. Because of onErrorReturn, this
     * observable never errors.
     */
    private static Observable<Long> tcpingPort(String host, int port, int timeOut) {
        return TcpPing.INSTANCE.ping(host, port).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(integer -> Long.valueOf(integer))
                .retry(timeOut)
                .onErrorReturn(NetworkLatency::onTcpPingError);
    }

    private static Long onTcpPingError(Throwable throwable) {
        return -1L;
    }

    /**
     * Times an HTTP GET rather than a bare TCP connect. retry resubscribes, which reruns
     * measureHttpLatency with a new client and a new start time, so only the last attempt's time
     * is emitted.
     */
    public static Observable<Long> tcpLatency(String site, int timeOut) {
        Observable<Long> call = Observable.create(emitter -> measureHttpLatency(site, emitter));
        return call.retry(timeOut).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the milliseconds from enqueue to the arrival of the response; the body is closed
     * unread. The lambdas can capture only effectively final variables, so a SparseBooleanArray is
     * used as a mutable flag. The flag lets onFailure and the timer see whether the request was
     * already settled.
     */
    private static void measureHttpLatency(String site, Subscriber<? super Long> emitter) {
        // A new client is built for each measurement, so it has its own connection pool and no
        // connection from an earlier run is reused.
        final Call hc = new OkHttpClient.Builder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .build()
                .newCall(new Request.Builder()
                        .url(site)
                        .get()
                        .build());
        Logger.logDebug("NetworkUtils", "Testing start ...");
        final SparseBooleanArray succeed = new SparseBooleanArray();
        succeed.put(0, false);
        final long startTime = System.currentTimeMillis();
        hc.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (succeed.get(0)) {
                    return;
                }
                succeed.put(0, true);
                emitter.onError(e);
                Logger.logDebug("NetworkUtils", "Testing error " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                succeed.put(0, true);
                response.close();
                emitter.onNext(System.currentTimeMillis() - startTime);
                emitter.onCompleted();
                Logger.logDebug("NetworkUtils", "Testing success ");
            }
        });
        // 10 秒内未收到回调则取消请求并报超时
        Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (!succeed.get(0)) {
                succeed.put(0, true);
                hc.cancel();
                emitter.onError(new TimeoutException("Time out"));
            }
        });
    }

    /**
     * Runs the action on the main thread once a GET to the Google check URL succeeds, allowing up
     * to two retries. Failures are only printed, so the action does not run when the request keeps
     * failing.
     */
    public static void checkExternalNetwork(Action0 action) {
        googleLatency(2)
                .subscribe(aLong -> onNetworkOk(action, aLong)
                        , Throwable::printStackTrace);
    }

    private static void onNetworkOk(Action0 action, Long aLong) {
        Logger.logDebug("NetworkUtils", "外网测试成功！！！");
        if (action != null) {
            action.call();
        }
    }

}

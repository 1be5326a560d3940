/*
 * Stateless helpers for building and trimming Android Paths, measuring matrix scale, caching
 * display density, hashing floats and comparing version numbers. The PathMeasure, temporary paths
 * and point buffer are static and reused by every call, so each call overwrites what the previous
 * one left in them.
 */
package com.ixletro.app;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.io.Closeable;

public final class PathUtils {
    private static final PathMeasure pathMeasure = new PathMeasure();
    private static final Path tmpPath = new Path();
    private static final Path tmpSegmentPath = new Path();
    private static final float[] tmpPoints = new float[4];
    private static final float SQRT_TWO = (float)Math.sqrt(2.0D);
    /**
     * -1 means not read yet; getDisplayDensity replaces it on first use.
     */
    private static float density = -1.0F;

    /**
     * The control points are offsets from startPoint and endPoint, not absolute positions. The
     * result is a straight line when either control point is null or both have zero length.
     */
    public static Path createCurvePath(PointF startPoint, PointF endPoint, PointF controlOut, PointF controlIn) {
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        if (controlOut != null && controlIn != null && (controlOut.length() != 0.0F || controlIn.length() != 0.0F)) {
            path.cubicTo(startPoint.x + controlOut.x, startPoint.y + controlOut.y, endPoint.x + controlIn.x, endPoint.y + controlIn.y, endPoint.x, endPoint.y);
        } else {
            path.lineTo(endPoint.x, endPoint.y);
        }

        return path;
    }

    /**
     * Unchecked exceptions from close are rethrown; checked exceptions are ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps the points (0,0) and (√2,√2), a vector of length 2, so half the mapped length is the
     * average scale. A uniform scale of 3 maps it to (3√2,3√2), whose length 6 halved gives 3.
     */
    public static float getMatrixScale(Matrix matrix) {
        tmpPoints[0] = 0.0F;
        tmpPoints[1] = 0.0F;
        tmpPoints[2] = SQRT_TWO;
        tmpPoints[3] = SQRT_TWO;
        matrix.mapPoints(tmpPoints);
        float dx = tmpPoints[2] - tmpPoints[0];
        float dy = tmpPoints[3] - tmpPoints[1];
        return (float)Math.hypot(dx, dy) / 2.0F;
    }

    /**
     * Maps the origin and one fixed point; if they end up sharing an x or a y coordinate, the
     * matrix has collapsed that axis.
     */
    public static boolean isDegenerate(Matrix matrix) {
        tmpPoints[0] = 0.0F;
        tmpPoints[1] = 0.0F;
        tmpPoints[2] = 37394.73F;
        tmpPoints[3] = 39575.234F;
        matrix.mapPoints(tmpPoints);
        return tmpPoints[0] == tmpPoints[2] || tmpPoints[1] == tmpPoints[3];
    }

    public static void applyTrimPath(Path path, TrimPathContent trimPath) {
        if (trimPath != null && !trimPath.isHidden()) {
            // Start and end are percentages and offset is in degrees, so they are converted to
            // fractions of the path length. The casts require float keyframe animations.
            applyTrimPath(path, ((FloatKeyframeAnimation) trimPath.getStart()).getFloatValue() / 100.0F, ((FloatKeyframeAnimation) trimPath.getEnd()).getFloatValue() / 100.0F, ((FloatKeyframeAnimation) trimPath.getOffset()).getFloatValue() / 360.0F);
        }
    }

    /**
     * startValue, endValue and offsetValue are fractions of the path length. The path is replaced
     * in place by the trimmed segment, which may be made of two pieces that wrap past the path's
     * end.
     */
    public static void applyTrimPath(Path path, float startValue, float endValue, float offsetValue) {
        L.beginSection("applyTrimPathIfNeeded");
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        float start;
        float end;
        // Leaves the path unchanged for start 1 with end 0.
        if (startValue == 1.0F && endValue == 0.0F) {
            L.endSection("applyTrimPathIfNeeded");
        } else if (length < 1.0F || Math.abs(endValue - startValue - 1.0F) < 0.01D) {
            L.endSection("applyTrimPathIfNeeded");
        } else {
            start = length * startValue;
            end = length * endValue;
            // Start and end may arrive reversed, so they are ordered before the offset shifts
            // both.
            float newStart = Math.min(start, end);
            float newEnd = Math.max(start, end);
            float offset = length * offsetValue;
            newStart += offset;
            newEnd += offset;
            // Both ends shifted fully past the end are wrapped back together, which keeps their
            // order.
            if (newStart >= length && newEnd >= length) {
                newStart = MathUtils.floorMod(newStart, length);
                newEnd = MathUtils.floorMod(newEnd, length);
            }

            if (newStart < 0.0F) {
                newStart = MathUtils.floorMod(newStart, length);
            }

            if (newEnd < 0.0F) {
                newEnd = MathUtils.floorMod(newEnd, length);
            }

            // Equal ends leave an empty trim, so the path is cleared.
            if (newStart == newEnd) {
                path.reset();
                L.endSection("applyTrimPathIfNeeded");
            } else {
                // A start that wrapped beyond the end is moved one length back, so the segment
                // crosses position 0.
                if (newStart >= newEnd) {
                    newStart -= length;
                }

                tmpPath.reset();
                pathMeasure.getSegment(newStart, newEnd, tmpPath, true);
                // Example with length 100, start 0.6, end 0.9 and offset 0.2: the ends become 80
                // and 110. The first getSegment keeps 80 to 100, because PathMeasure clamps to the
                // length, and this branch appends 0 to 10.
                if (newEnd > length) {
                    tmpSegmentPath.reset();
                    pathMeasure.getSegment(0.0F, newEnd % length, tmpSegmentPath, true);
                    tmpPath.addPath(tmpSegmentPath);
                } else if (newStart < 0.0F) {
                    tmpSegmentPath.reset();
                    pathMeasure.getSegment(newStart + length, length, tmpSegmentPath, true);
                    tmpPath.addPath(tmpSegmentPath);
                }

                path.set(tmpPath);
                L.endSection("applyTrimPathIfNeeded");
            }
        }
    }

    /**
     * Reads the system display metrics once and returns the cached value afterwards.
     */
    public static float getDisplayDensity() {
        if (density == -1.0F) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }

        return density;
    }

    /**
     * Zero arguments are skipped, not multiplied in, and every product is truncated to int. (1, 2,
     * 0, 0) gives 527, then 527·31·2 = 32674.
     */
    public static int hashFloats(float first, float second, float third, float fourth) {
        int result;
        if (first != 0.0F) {
            result = (int)(527 * first);
        } else {
            result = 17;
        }

        if (second != 0.0F) {
            result = (int)(result * 31 * second);
        }

        if (third != 0.0F) {
            result = (int)(result * 31 * third);
        }

        return fourth != 0.0F ? (int)(result * 31 * fourth) : result;
    }

    /**
     * Compares the versions lexicographically: 1.2.3 against a minimum of 1.2.0 is true, and 1.1.9
     * against 1.2.0 is false because the minor version 1 is below 2.
     */
    public static boolean isAtLeast(int major, int minor, int patch, int minMajor, int minMinor, int minPatch) {
        return major >= minMajor && (major > minMajor || (minor >= minMinor && (minor > minMinor || patch >= minPatch)));
    }
}

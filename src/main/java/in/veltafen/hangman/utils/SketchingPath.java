/*
 * Builds and caches the point sequences used to sketch each numbered status, along with a brush
 * size and a drawing time for each status. The private constructor lists hand-placed control
 * points for statuses 0, 1, 2 and 4 through 8 and multiplies every coordinate by
 * GRAPHICS_SCALE_FACTOR. It copies each set into a libGDX Array, expands it through
 * PathGenerator.generateAllPathPoints and stores the result in drawingPaths, keyed by status.
 * getInstance creates the single object on its first call, and the getters then look values up by
 * status. Status 3 has no stored path, so path lookups for it return null.
 */
package in.veltafen.hangman.utils;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;

import static com.moribitotech.mtx.settings.AppSettings.GRAPHICS_SCALE_FACTOR;

/**
 * All point building happens in the constructor, so the first getInstance call bears the whole
 * cost and later calls only read the stored maps and arrays.
 */
public class SketchingPath {
    /**
     * Set by the first getInstance call. The field is public and not final, so it can be read or
     * reassigned from outside, and getInstance builds a new object only when it finds null here.
     */
    public static SketchingPath instance;
    /**
     * Maps a status number to its expanded point sequence. After construction it holds keys 0, 1,
     * 2, 4, 5, 6, 7 and 8, each put once.
     */
    private ArrayMap<Integer, Array<Vector2>> drawingPaths;
    /**
     * Created empty in the constructor with an initial capacity of 0.
     */
    private ArrayMap<Integer, Array<Vector2>> finalShape;

    /**
     * GRAPHICS_SCALE_FACTOR is read here, once. It must hold its final value before the first
     * getInstance call, because a later change does not rescale points already stored.
     */
    private SketchingPath() {


        // Each coordinate is written in unscaled units and multiplied by GRAPHICS_SCALE_FACTOR;
        // with a factor of 1.5, the first point (10, 50) becomes (15, 75). Each array's declared
        // size must equal its highest assigned index plus one, since an unassigned slot stays null
        // and the copy loops below would add that null to the Array.
        Vector2[] pathPoints_0 = new Vector2[27];

        // Even indices have unscaled y between 2 and 50 and odd indices between 105 and 156.
        // Consecutive points therefore alternate between two bands, while x rises steadily within
        // each band.
        pathPoints_0[0] = new Vector2(10 * GRAPHICS_SCALE_FACTOR, 50 * GRAPHICS_SCALE_FACTOR);
        pathPoints_0[1] = new Vector2(250 * GRAPHICS_SCALE_FACTOR, 156 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[2] = new Vector2(54 * GRAPHICS_SCALE_FACTOR, 39 * GRAPHICS_SCALE_FACTOR);
        pathPoints_0[3] = new Vector2(299 * GRAPHICS_SCALE_FACTOR, 153 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[4] = new Vector2(114 * GRAPHICS_SCALE_FACTOR, 22 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[5] = new Vector2(356 * GRAPHICS_SCALE_FACTOR, 142 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[6] = new Vector2(153 * GRAPHICS_SCALE_FACTOR, 12 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[7] = new Vector2(381 * GRAPHICS_SCALE_FACTOR, 144 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[8] = new Vector2(211 * GRAPHICS_SCALE_FACTOR, 6 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[9] = new Vector2(401 * GRAPHICS_SCALE_FACTOR, 142 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[10] = new Vector2(257 * GRAPHICS_SCALE_FACTOR, 5 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[11] = new Vector2(425 * GRAPHICS_SCALE_FACTOR, 137 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[12] = new Vector2(295 * GRAPHICS_SCALE_FACTOR, 5 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[13] = new Vector2(457 * GRAPHICS_SCALE_FACTOR, 140 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[14] = new Vector2(331 * GRAPHICS_SCALE_FACTOR, 2 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[15] = new Vector2(530 * GRAPHICS_SCALE_FACTOR, 128 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[16] = new Vector2(384 * GRAPHICS_SCALE_FACTOR, 8 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[17] = new Vector2(596 * GRAPHICS_SCALE_FACTOR, 119 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[18] = new Vector2(432 * GRAPHICS_SCALE_FACTOR, 2 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[19] = new Vector2(648 * GRAPHICS_SCALE_FACTOR, 114 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[20] = new Vector2(488 * GRAPHICS_SCALE_FACTOR, 2 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[21] = new Vector2(690 * GRAPHICS_SCALE_FACTOR, 110 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[22] = new Vector2(499 * GRAPHICS_SCALE_FACTOR, 2 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[23] = new Vector2(705 * GRAPHICS_SCALE_FACTOR, 108 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[24] = new Vector2(531 * GRAPHICS_SCALE_FACTOR, 2 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[25] = new Vector2(712 * GRAPHICS_SCALE_FACTOR, 105 * GRAPHICS_SCALE_FACTOR);

        pathPoints_0[26] = new Vector2(543 * GRAPHICS_SCALE_FACTOR, 5 * GRAPHICS_SCALE_FACTOR);

        // Indices 0 through 29 stay within unscaled x 81 to 150 while y climbs from 101 to 434.
        // Later indices mostly move right toward x 378 at y 500 to 540, with index 42 jumping back
        // to (145, 440). Some points repeat exactly: indices 5 and 7 are both (150, 180), 16 and
        // 18 are both (83, 257), and 17 and 19 are both (145, 328).
        Vector2[] pathPoints_1 = new Vector2[59];

        pathPoints_1[0] = new Vector2(87 * GRAPHICS_SCALE_FACTOR, 101 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[1] = new Vector2(149 * GRAPHICS_SCALE_FACTOR, 129 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[2] = new Vector2(88 * GRAPHICS_SCALE_FACTOR, 113 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[3] = new Vector2(150 * GRAPHICS_SCALE_FACTOR, 160 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[4] = new Vector2(84 * GRAPHICS_SCALE_FACTOR, 131 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[5] = new Vector2(150 * GRAPHICS_SCALE_FACTOR, 180 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[6] = new Vector2(85 * GRAPHICS_SCALE_FACTOR, 131 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[7] = new Vector2(150 * GRAPHICS_SCALE_FACTOR, 180 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[8] = new Vector2(85 * GRAPHICS_SCALE_FACTOR, 159 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[9] = new Vector2(147 * GRAPHICS_SCALE_FACTOR, 197 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[10] = new Vector2(84 * GRAPHICS_SCALE_FACTOR, 173 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[11] = new Vector2(148 * GRAPHICS_SCALE_FACTOR, 215 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[12] = new Vector2(85 * GRAPHICS_SCALE_FACTOR, 189 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[13] = new Vector2(145 * GRAPHICS_SCALE_FACTOR, 240 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[14] = new Vector2(86 * GRAPHICS_SCALE_FACTOR, 207 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[15] = new Vector2(147 * GRAPHICS_SCALE_FACTOR, 290 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[16] = new Vector2(83 * GRAPHICS_SCALE_FACTOR, 257 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[17] = new Vector2(145 * GRAPHICS_SCALE_FACTOR, 328 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[18] = new Vector2(83 * GRAPHICS_SCALE_FACTOR, 257 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[19] = new Vector2(145 * GRAPHICS_SCALE_FACTOR, 328 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[20] = new Vector2(83 * GRAPHICS_SCALE_FACTOR, 306 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[21] = new Vector2(144 * GRAPHICS_SCALE_FACTOR, 346 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[22] = new Vector2(81 * GRAPHICS_SCALE_FACTOR, 317 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[23] = new Vector2(145 * GRAPHICS_SCALE_FACTOR, 370 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[24] = new Vector2(83 * GRAPHICS_SCALE_FACTOR, 339 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[25] = new Vector2(144 * GRAPHICS_SCALE_FACTOR, 399 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[26] = new Vector2(84 * GRAPHICS_SCALE_FACTOR, 372 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[27] = new Vector2(142 * GRAPHICS_SCALE_FACTOR, 423 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[28] = new Vector2(82 * GRAPHICS_SCALE_FACTOR, 404 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[29] = new Vector2(143 * GRAPHICS_SCALE_FACTOR, 434 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[30] = new Vector2(141 * GRAPHICS_SCALE_FACTOR, 484 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[31] = new Vector2(83 * GRAPHICS_SCALE_FACTOR, 437 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[32] = new Vector2(83 * GRAPHICS_SCALE_FACTOR, 472 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[33] = new Vector2(131 * GRAPHICS_SCALE_FACTOR, 494 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[34] = new Vector2(77 * GRAPHICS_SCALE_FACTOR, 508 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[35] = new Vector2(142 * GRAPHICS_SCALE_FACTOR, 497 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[36] = new Vector2(124 * GRAPHICS_SCALE_FACTOR, 518 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[37] = new Vector2(160 * GRAPHICS_SCALE_FACTOR, 500 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[38] = new Vector2(158 * GRAPHICS_SCALE_FACTOR, 524 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[39] = new Vector2(194 * GRAPHICS_SCALE_FACTOR, 502 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[40] = new Vector2(209 * GRAPHICS_SCALE_FACTOR, 531 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[41] = new Vector2(213 * GRAPHICS_SCALE_FACTOR, 504 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[42] = new Vector2(145 * GRAPHICS_SCALE_FACTOR, 440 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[43] = new Vector2(241 * GRAPHICS_SCALE_FACTOR, 530 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[44] = new Vector2(227 * GRAPHICS_SCALE_FACTOR, 504 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[45] = new Vector2(258 * GRAPHICS_SCALE_FACTOR, 537 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[46] = new Vector2(251 * GRAPHICS_SCALE_FACTOR, 508 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[47] = new Vector2(276 * GRAPHICS_SCALE_FACTOR, 536 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[48] = new Vector2(279 * GRAPHICS_SCALE_FACTOR, 508 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[49] = new Vector2(298 * GRAPHICS_SCALE_FACTOR, 540 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[50] = new Vector2(298 * GRAPHICS_SCALE_FACTOR, 507 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[51] = new Vector2(323 * GRAPHICS_SCALE_FACTOR, 539 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[52] = new Vector2(313 * GRAPHICS_SCALE_FACTOR, 508 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[53] = new Vector2(342 * GRAPHICS_SCALE_FACTOR, 536 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[54] = new Vector2(328 * GRAPHICS_SCALE_FACTOR, 505 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[55] = new Vector2(350 * GRAPHICS_SCALE_FACTOR, 537 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[56] = new Vector2(350 * GRAPHICS_SCALE_FACTOR, 501 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[57] = new Vector2(366 * GRAPHICS_SCALE_FACTOR, 536 * GRAPHICS_SCALE_FACTOR);

        pathPoints_1[58] = new Vector2(378 * GRAPHICS_SCALE_FACTOR, 510 * GRAPHICS_SCALE_FACTOR);


        // The last point, (346, 437), sits next to the second, (347, 431). After leaving the first
        // point, the sequence runs around and comes back near where it started.
        Vector2[] pathPoints_2 = new Vector2[12];
        pathPoints_2[0] = new Vector2(348 * GRAPHICS_SCALE_FACTOR, 503 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[1] = new Vector2(347 * GRAPHICS_SCALE_FACTOR, 431 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[2] = new Vector2(325 * GRAPHICS_SCALE_FACTOR, 421 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[3] = new Vector2(310 * GRAPHICS_SCALE_FACTOR, 394 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[4] = new Vector2(311 * GRAPHICS_SCALE_FACTOR, 372 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[5] = new Vector2(325 * GRAPHICS_SCALE_FACTOR, 357 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[6] = new Vector2(354 * GRAPHICS_SCALE_FACTOR, 361 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[7] = new Vector2(371 * GRAPHICS_SCALE_FACTOR, 373 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[8] = new Vector2(376 * GRAPHICS_SCALE_FACTOR, 390 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[9] = new Vector2(369 * GRAPHICS_SCALE_FACTOR, 408 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[10] = new Vector2(354 * GRAPHICS_SCALE_FACTOR, 425 * GRAPHICS_SCALE_FACTOR);
        pathPoints_2[11] = new Vector2(346 * GRAPHICS_SCALE_FACTOR, 437 * GRAPHICS_SCALE_FACTOR);

        // The number 4 matches the status key this set is stored under. No array is built for
        // status 3.
        Vector2[] pathPoints_4 = new Vector2[25];

        pathPoints_4[0] = new Vector2(346 * GRAPHICS_SCALE_FACTOR, 344 * GRAPHICS_SCALE_FACTOR);
        pathPoints_4[1] = new Vector2(346 * GRAPHICS_SCALE_FACTOR, 334 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[2] = new Vector2(339 * GRAPHICS_SCALE_FACTOR, 327 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[3] = new Vector2(346 * GRAPHICS_SCALE_FACTOR, 321 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[4] = new Vector2(352 * GRAPHICS_SCALE_FACTOR, 325 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[5] = new Vector2(354 * GRAPHICS_SCALE_FACTOR, 331 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[6] = new Vector2(347 * GRAPHICS_SCALE_FACTOR, 333 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[7] = new Vector2(358 * GRAPHICS_SCALE_FACTOR, 264 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[8] = new Vector2(359 * GRAPHICS_SCALE_FACTOR, 260 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[9] = new Vector2(345 * GRAPHICS_SCALE_FACTOR, 248 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[10] = new Vector2(334 * GRAPHICS_SCALE_FACTOR, 259 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[11] = new Vector2(343 * GRAPHICS_SCALE_FACTOR, 321 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[12] = new Vector2(330 * GRAPHICS_SCALE_FACTOR, 258 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[13] = new Vector2(345 * GRAPHICS_SCALE_FACTOR, 249 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[14] = new Vector2(356 * GRAPHICS_SCALE_FACTOR, 271 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[15] = new Vector2(340 * GRAPHICS_SCALE_FACTOR, 255 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[16] = new Vector2(356 * GRAPHICS_SCALE_FACTOR, 275 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[17] = new Vector2(333 * GRAPHICS_SCALE_FACTOR, 262 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[18] = new Vector2(355 * GRAPHICS_SCALE_FACTOR, 277 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[19] = new Vector2(336 * GRAPHICS_SCALE_FACTOR, 271 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[20] = new Vector2(352 * GRAPHICS_SCALE_FACTOR, 287 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[21] = new Vector2(337 * GRAPHICS_SCALE_FACTOR, 300 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[22] = new Vector2(340 * GRAPHICS_SCALE_FACTOR, 303 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[23] = new Vector2(348 * GRAPHICS_SCALE_FACTOR, 317 * GRAPHICS_SCALE_FACTOR);

        pathPoints_4[24] = new Vector2(347 * GRAPHICS_SCALE_FACTOR, 332 * GRAPHICS_SCALE_FACTOR);

        // This set starts at (352, 320) and the next one at (339, 319), both close to the points
        // of pathPoints_4 around y 320.
        Vector2[] pathPoints_5 = new Vector2[8];
        pathPoints_5[0] = new Vector2(352 * GRAPHICS_SCALE_FACTOR, 320 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[1] = new Vector2(360 * GRAPHICS_SCALE_FACTOR, 302 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[2] = new Vector2(375 * GRAPHICS_SCALE_FACTOR, 257 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[3] = new Vector2(370 * GRAPHICS_SCALE_FACTOR, 240 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[4] = new Vector2(377 * GRAPHICS_SCALE_FACTOR, 253 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[5] = new Vector2(383 * GRAPHICS_SCALE_FACTOR, 241 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[6] = new Vector2(378 * GRAPHICS_SCALE_FACTOR, 235 * GRAPHICS_SCALE_FACTOR);
        pathPoints_5[7] = new Vector2(384 * GRAPHICS_SCALE_FACTOR, 235 * GRAPHICS_SCALE_FACTOR);

        Vector2[] pathPoints_6 = new Vector2[6];

        pathPoints_6[0] = new Vector2(339 * GRAPHICS_SCALE_FACTOR, 319 * GRAPHICS_SCALE_FACTOR);
        pathPoints_6[1] = new Vector2(316 * GRAPHICS_SCALE_FACTOR, 257 * GRAPHICS_SCALE_FACTOR);
        pathPoints_6[2] = new Vector2(319 * GRAPHICS_SCALE_FACTOR, 238 * GRAPHICS_SCALE_FACTOR);
        pathPoints_6[3] = new Vector2(312 * GRAPHICS_SCALE_FACTOR, 249 * GRAPHICS_SCALE_FACTOR);
        pathPoints_6[4] = new Vector2(309 * GRAPHICS_SCALE_FACTOR, 239 * GRAPHICS_SCALE_FACTOR);
        pathPoints_6[5] = new Vector2(314 * GRAPHICS_SCALE_FACTOR, 232 * GRAPHICS_SCALE_FACTOR);

        // pathPoints_7 starts at (349, 246) and pathPoints_8 at (343, 246), and both run down to y
        // between 140 and 162.
        Vector2[] pathPoints_7 = new Vector2[8];

        pathPoints_7[0] = new Vector2(349 * GRAPHICS_SCALE_FACTOR, 246 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[1] = new Vector2(374 * GRAPHICS_SCALE_FACTOR, 143 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[2] = new Vector2(383 * GRAPHICS_SCALE_FACTOR, 160 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[3] = new Vector2(382 * GRAPHICS_SCALE_FACTOR, 140 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[4] = new Vector2(392 * GRAPHICS_SCALE_FACTOR, 162 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[5] = new Vector2(392 * GRAPHICS_SCALE_FACTOR, 140 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[6] = new Vector2(400 * GRAPHICS_SCALE_FACTOR, 159 * GRAPHICS_SCALE_FACTOR);
        pathPoints_7[7] = new Vector2(406 * GRAPHICS_SCALE_FACTOR, 140 * GRAPHICS_SCALE_FACTOR);

        // Only two control points, the smallest input passed to PathGenerator here.
        Vector2[] pathPoints_8 = new Vector2[2];

        pathPoints_8[0] = new Vector2(343 * GRAPHICS_SCALE_FACTOR, 246 * GRAPHICS_SCALE_FACTOR);
        pathPoints_8[1] = new Vector2(317 * GRAPHICS_SCALE_FACTOR, 145 * GRAPHICS_SCALE_FACTOR);


        // Each loop keeps the array order, which is the order the points are expanded in. Every
        // element is added, repeats included, and Array.add stores the same Vector2 objects rather
        // than copies.
        Array<Vector2> pathPointsForStatus_0 = new Array<>();

        for (int i = 0; i < pathPoints_0.length; i++) {
            pathPointsForStatus_0.add(pathPoints_0[i]);
        }

        Array<Vector2> pathPointsForStatus_1 = new Array<>();

        for (int i = 0; i < pathPoints_1.length; i++) {
            pathPointsForStatus_1.add(pathPoints_1[i]);
        }


        Array<Vector2> pathPointsForStatus_2 = new Array<>();
        for (int i = 0; i < pathPoints_2.length; i++) {
            pathPointsForStatus_2.add(pathPoints_2[i]);
        }

        Array<Vector2> pathPointsForStatus_4 = new Array<>();
        for (int i = 0; i < pathPoints_4.length; i++) {
            pathPointsForStatus_4.add(pathPoints_4[i]);
        }

        Array<Vector2> pathPointsForStatus_5 = new Array<>();
        for (int i = 0; i < pathPoints_5.length; i++) {
            pathPointsForStatus_5.add(pathPoints_5[i]);
        }

        Array<Vector2> pathPointsForStatus_6 = new Array<>();
        for (int i = 0; i < pathPoints_6.length; i++) {
            pathPointsForStatus_6.add(pathPoints_6[i]);
        }

        Array<Vector2> pathPointsForStatus_7 = new Array<>();
        for (int i = 0; i < pathPoints_7.length; i++) {
            pathPointsForStatus_7.add(pathPoints_7[i]);
        }

        Array<Vector2> pathPointsForStatus_8 = new Array<>();
        for (int i = 0; i < pathPoints_8.length; i++) {
            pathPointsForStatus_8.add(pathPoints_8[i]);
        }

        // Neither map field has an initializer, so on the single construction both checks find
        // null and create the maps.
        if (drawingPaths == null) {
            drawingPaths = new ArrayMap<Integer, Array<Vector2>>();

        }

        if (finalShape == null) {
            finalShape = new ArrayMap<Integer, Array<Vector2>>(0);

        }
        // Expand the control points into dense drawing paths
        Array<Vector2> final_path_points_0 = PathGenerator.generateAllPathPoints(pathPointsForStatus_0, 10f);
        // Every set is expanded with the same second argument, 10f. Changing it on one line
        // affects only that status, because each call receives its own input Array.
        Array<Vector2> final_path_points_1 = PathGenerator.generateAllPathPoints(pathPointsForStatus_1, 10f);
        Array<Vector2> final_path_points_2 = PathGenerator.generateAllPathPoints(pathPointsForStatus_2, 10f);
        Array<Vector2> final_path_points_4 = PathGenerator.generateAllPathPoints(pathPointsForStatus_4, 10f);
        Array<Vector2> final_path_points_5 = PathGenerator.generateAllPathPoints(pathPointsForStatus_5, 10f);
        Array<Vector2> final_path_points_6 = PathGenerator.generateAllPathPoints(pathPointsForStatus_6, 10f);
        Array<Vector2> final_path_points_7 = PathGenerator.generateAllPathPoints(pathPointsForStatus_7, 10f);
        Array<Vector2> final_path_points_8 = PathGenerator.generateAllPathPoints(pathPointsForStatus_8, 10f);

        // Keys are put in ascending order with 3 skipped. Each key is used once, so no put
        // replaces an earlier entry.
        drawingPaths.put(0, final_path_points_0);
        drawingPaths.put(1, final_path_points_1);
        drawingPaths.put(2, final_path_points_2);
        drawingPaths.put(4, final_path_points_4);
        drawingPaths.put(5, final_path_points_5);
        drawingPaths.put(6, final_path_points_6);
        drawingPaths.put(7, final_path_points_7);
        drawingPaths.put(8, final_path_points_8);

    }

    /**
     * Builds the object on the first call and returns the cached one afterward. The instance is
     * rebuilt only if the public field has been set back to null.
     */
    public static SketchingPath getInstance() {
        if (instance == null) {
            instance = new SketchingPath();
        }

        return instance;
    }

    /**
     * Returns the stored Array itself, so a caller that modifies it changes what every later
     * caller sees. ArrayMap.get returns null for a key it does not hold, which here means 3, any
     * negative status and any status above 8.
     */
    public Array<Vector2> getSketchingPath(int status) {
        return drawingPaths.get(status);
    }

    /**
     * Looks up the same drawingPaths map as getSketchingPath, so both methods return the same
     * Array for any status, and null for statuses outside 0 to 2 and 4 to 8.
     */
    public Array<Vector2> getFinalShape(int status) {
        return drawingPaths.get(status);
    }


    /**
     * Instance field initializers run before the constructor body even though these fields are
     * declared after it, so both arrays exist once construction finishes. The ten entries cover
     * statuses 0 through 9, and all are 1.
     */
    private final float[] timeToDrawSketch = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    /**
     * For status 10 or higher this falls back to entry 0; status 12 fails 12 < 10 and returns
     * timeToDrawSketch[0], which is 1. A negative status passes the check and throws
     * ArrayIndexOutOfBoundsException.
     */
    public float getTimeToDrawSketch(int status) {
        return (status < timeToDrawSketch.length) ? timeToDrawSketch[status] : timeToDrawSketch[0];
    }

    /**
     * Public and final, but final fixes only the reference, so outside code can still overwrite
     * entries. Index 4 is the only entry set to 10.
     */
    public final float brushSizes[] = {35, 35, 20, 20, 10, 20, 20, 20, 20, 20};

    /**
     * Unlike getTimeToDrawSketch, this falls back to a fixed 10f rather than entry 0 for status 10
     * or higher. Status 4 gives 10, and status 3 gives 20 even though no path is stored for it. A
     * negative status throws ArrayIndexOutOfBoundsException.
     */
    public float getBrushSize(int status) {
        return (status < brushSizes.length) ? brushSizes[status] : 10f;
    }

}

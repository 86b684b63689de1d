package in.veltafen.hangman.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Generates path points between given points with respect to interval quantum
 *
 */
public class PathGenerator {

	/**
	 * Points run from start toward end, quantumSize apart, start included. E.g. distance 10 and
	 * quantum 3 give 4 points at 0, 3, 6, 9; the end is reached only on an exact multiple.
	 */
	public static Array<Vector2> generatePathPoint(Vector2 startPoint,Vector2 endPoint,float quantumSize){
		float x_diff = endPoint.x - startPoint.x;
		float y_diff = endPoint.y - startPoint.y;
		double distance = Math.sqrt(x_diff*x_diff + y_diff*y_diff);
		Gdx.app.log( "variableTest","x_diff:"+x_diff+"  y_diff"+y_diff);
		float cos_theta = (float)(x_diff/distance);
		float sin_theta = (float)(y_diff/distance);
		
		Array<Vector2> pathPoints = new Array<Vector2>();
		int noOfPoints = (int) ((distance / quantumSize)+1);
		for(int i =0;i < noOfPoints ; i++){
			pathPoints.add(new Vector2(startPoint.x+i*(quantumSize*cos_theta),startPoint.y+i*(quantumSize*sin_theta)));
		}
		return pathPoints;
		
	}
	/**
	 * Function for generating path points segment by segment
	 * @param pathPoints  Points of path segment
	 * @param quantumSize e.g:- average skip between two points 
	 * @return an array of continuous path points
	 */
	public static Array<Vector2> generateAllPathPoints(Array<Vector2> pathPoints,float quantumSize){
		Array<Vector2> allPathPoints = new Array<Vector2>();
		// Each segment begins at its own start point; fewer than two input points give an empty
		// array.
		for(int i = 0; i < pathPoints.size -1 ; i++){
			Vector2 currentPoint = pathPoints.get(i);
			Vector2 nextPoint = pathPoints.get(i + 1);
			Array<Vector2> pathPointsBetweenTwoPoints = generatePathPoint(currentPoint, nextPoint, quantumSize);
			for(int j = 0;j < pathPointsBetweenTwoPoints.size ; j++){
				allPathPoints.add(pathPointsBetweenTwoPoints.get(j));
			}
		}
		return allPathPoints;
	}
	
}

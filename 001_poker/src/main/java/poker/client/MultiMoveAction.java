package poker.client;

import java.awt.Point;

/**
 * Groups one move animation per sprite, all with the same duration and easing.
 */
public class MultiMoveAction extends CompositeRegion
{
	/**
	 * Moves multiple icon sprites from the same starting point to different ending points.
	 *
	 * @param duration length of animation from one point to the next in milliseconds
	 */
	public MultiMoveAction( AnimatedObject[] iconSprites, Point startPt, Point[] endPts, int duration, int easing )
	{
		super( duration );
		// Each endpoint array must be at least as long as the sprite array, or indexing throws.
		for( int i = 0; i < iconSprites.length; i++ )
		{
			Point endPt = endPts[ i ];
			MoveAnimation move = new MoveAnimation( iconSprites[ i ], startPt, endPt, duration, easing );
			addChild( move );
		}
	}
	
	/**
	 * Moves multiple icon sprites from different starting points to the same ending point.
	 *
	 * @param duration length of animation from one point to the next in milliseconds
	 */
	public MultiMoveAction( AnimatedObject[] iconSprites, Point[] startPts, Point endPt, int duration, int easing )
	{
		super( duration );
		for( int i = 0; i < iconSprites.length; i++ )
		{
			// A null start array passes a null start point for every sprite.
			Point startPt = startPts == null ? null : startPts[ i ];
			MoveAnimation move = new MoveAnimation( iconSprites[ i ], startPt, endPt, duration, easing );
			addChild( move );
		}

	}
	
	/**
	 * Moves multiple icon sprites from different starting points to different ending points.
	 *
	 * @param duration length of animation from one point to the next in milliseconds
	 */
	public MultiMoveAction( AnimatedObject[] iconSprites, Point[] startPts, Point[] endPts, int duration, int easing )
	{
		super( duration );
		for( int i = 0; i < iconSprites.length; i++ )
		{
			Point startPt = startPts == null ? null : startPts[ i ];
			Point endPt = endPts[ i ];
			MoveAnimation move = new MoveAnimation( iconSprites[ i ], startPt, endPt, duration, easing );
			addChild( move );
		}

	}
	
}

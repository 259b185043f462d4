/*
 * Drives the closing-screen animation. Each Update swings animaciaPoziciaX between 200 and 600 at
 * 220 units per second and steers the player toward it at y 100. It hides the target sprite and
 * returns true once more than 10 seconds have passed.
 */
package org.privorio.santastown;

import org.privorio.santastown.entities.EntityFactory;
import org.privorio.santastown.entities.PlayerEntity;

public class LastAnimated
{
	private float animaciaPoziciaX;
	private boolean animaciaSmer;
	private float animateTime;
	
	// constructor
	public LastAnimated(PlayerEntity player)
	{
		animaciaSmer = false;
		animaciaPoziciaX = 400;
		animateTime = 0;
		
		// play a sound
		SoundManager.getInstance().mEndSound.play();
	}
	
	// return true, if is time to finish
	public boolean Update(float pSecondsElapsed)
	{
		if (animaciaPoziciaX < 200)
		{
			animaciaSmer = true;
		}
		
		if (animaciaPoziciaX > 600)
		{
			animaciaSmer = false;
		}

		// The direction flips only after the bounds are crossed: for example, 590 plus 220*0.05
		// gives 601, and the next call reverses.
		if (animaciaSmer)
		{
			animaciaPoziciaX += 220*pSecondsElapsed;
		}
		else
		{
			animaciaPoziciaX -= 220*pSecondsElapsed;
		}
		
		EntityFactory.mPlayerEntity.ChangeDirection(animaciaPoziciaX, 100);
		EntityFactory.mPlayerEntity.mTargetSprite.setVisible(false);
				
		animateTime += pSecondsElapsed;
		
		if (animateTime > 10)
		{
			return true;
		}
		
		return false;
	}
}

/*
 * Adds parent tracking to a drawable. A sprite placed in a Group records its parent and its list
 * index, and setPosition then treats coordinates as offsets from the parent's current position.
 * The touch callbacks do nothing here, so subclasses override them.
 */
package com.tortator.surface.scene;

public class Sprite extends SurfaceDrawable {

	protected int childIndex = -1;
	protected Group parent;

	public Sprite() {
	}
	
	public Sprite (int drawId){
		super(drawId);
	}
	
	public Sprite(String asset) {
		super(asset);
	}

	public Sprite(int drawId, int width, int height) {
		super(drawId, width, height);
	}

	public Sprite(String asset, int width, int height) {
		super(asset, width, height);
	}

	protected void setParent(Group parent) {
		this.parent = parent;
	}

	protected void setIndex(int idx) {
		this.childIndex = idx;
	}

	@Override
	public void setPosition(float x, float y) {
		// The offset is applied only when setPosition is called, so moving the parent later does
		// not move children already placed.
		if (parent == null) {
			super.setPosition(x, y);
		} else {
			super.setPosition(parent.sX + x, parent.sY + y);
		}
	}
	
	@Override
	public void onTouchDown(float x, float y) {
	}
	
	@Override
	public void onTouchMove(float x, float y) {
	}
	
	@Override
	public void onTouchUp(float x, float y) {
	}
}

/*
 * A container sprite that draws its own bitmap and then its children in insertion order, and
 * routes touches through that tree. hit searches children from last added to first, so the child
 * drawn on top wins, and falls back to the group's own bounds as computed by layout. onClick
 * repeats that search for each MotionEvent, recurses into nested groups, and remembers the leaf
 * that got ACTION_DOWN, so later MOVE and UP events go to it. Adding, removing and clearing
 * children hold the same lock as drawFrame, so these changes do not interleave with a frame.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.tortator.surface.interfaces.IClickable;
import com.tortator.surface.interfaces.IHitable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * SpriteGroup,Group在整个过程中都是截获touch事件,由Group负责事件的收集,在内部/外部分配事件
 */
public class Group extends Sprite implements IClickable {

	protected final Object lock = new Object();

	protected ArrayList<Sprite> children = new ArrayList<Sprite>();
	public Paint paint;
	private float minX;
	private float minY;
	private float maxX;
	private float maxY;
	/**
	 * This is the leaf that received ACTION_DOWN; it gets the following MOVE and UP events and is
	 * cleared on UP.
	 */
	private IHitable currentTouch;

	public Group(float sX,float sY,boolean isTouchAble) {
		this.sX = sX;
		this.sY = sY;
		touchable = isTouchAble;
		this.setPosition(sX, sY);
	}

	public Group(int drawId, boolean isTouchAble) {
		super(drawId);
		touchable = isTouchAble;
		this.setPosition(0, 0);
	}
	
	public Group (String asset,boolean isTouchAble){
		super(asset);
		touchable = isTouchAble;
		this.setPosition(0, 0);
	}

	public Group(boolean isTouchAble) {
		this(0, 0, isTouchAble);
	}

	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
		if (visiable) {
			synchronized (this.lock) {
				// The size is read under the lock, so it matches the list for the whole loop.
				int len = children.size();
				for (int i = 0; i < len; i++) {
					Sprite sprite = children.get(i);
					sprite.drawFrame(canvas, deltaTime);
				}
			}
		}
	}

	public void addSprite(Sprite sp) {
		synchronized (this.lock) {
			children.add(sp);
			sp.setIndex(children.size() - 1);
			sp.setParent(this);
			// setParent has to come first: setPosition then adds the group's sX/sY, so the child
			// starts at the group's origin.
			sp.setPosition(0, 0);
		}
	}

	public void clear() {
		synchronized (this.lock) {
			children.clear();
		}
	}

	/**
	 * 删除child对象
	 * 
	 * @param index
	 */
	public void removeSprite(int index) {
		synchronized (this.lock) {
			// The child is detached, and every remaining childIndex is renumbered to match the
			// list; removing index 1 from [a,b,c] leaves c at index 1.
			children.get(index).setParent((null));
			children.remove(index);
			int len = children.size();
			for (int i = 0; i < len; i++) {
				children.get(i).setIndex(i);
			}
		}
	}

	public void layout() {
		synchronized (this.lock) {
			// With no children all four bounds stay -1, so the own-area test in hit can never
			// match. Otherwise the minimums start from the first child and the maximums from -1,
			// so every child can extend them; children at (0,0) 10x10 and (5,20) 10x10 give bounds
			// 0..15 by 0..30.
			float minX = -1;
			float maxX = -1;
			float minY = -1;
			float maxY = -1;
			if (children.size() > 0) {
				minX = children.get(0).sX;
				minY = children.get(0).sY;
			}
			for (Sprite sp : children) {
				if (sp.sX <= minX) {
					minX = sp.sX;
				}
				if (sp.sX + sp.width >= maxX) {
					maxX = sp.sX + sp.width;
				}
				if (sp.sY <= minY) {
					minY = sp.sY;
				}
				if (sp.sY + sp.height >= maxY) {
					maxY = sp.sY + sp.height;
				}
			}
			this.minX = minX;
			this.minY = minY;
			this.maxX = maxX;
			this.maxY = maxY;
		}
	}

	public ArrayList<Sprite> getChildren() {
		return children;
	}

	@Override
	public IHitable hit(float x, float y) {
		IHitable hit = null;
		if (touchable) {
			// Searching from the end checks the topmost drawn child first.
			ArrayList<Sprite> items = children;
			for (int i = items.size() - 1; i >= 0; i--) {
				Sprite ele = items.get(i);
				if (ele.visiable) {
					if ((hit = ele.hit(x, y)) != null) {
						return hit;
					}
				}
			}
			/* 与本身区域检测 */
			if (x >= minX && x < maxX && y >= minY && y < maxY)
				hit = this;
		}
		return hit;
	}

	@Override
	public boolean onClick(MotionEvent event, float x, float y) {
		// The result starts as true, so a touch handled by a leaf reports true; a nested group's
		// own result is passed back up. Returns false when no child is hit.
		boolean touchinChild = true;
		int len = children.size();
		for (int i = len - 1; i >= 0; i--) {
			Sprite ele = children.get(i);
			IHitable hit = ele.hit(x, y);
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// An UP goes to the remembered leaf wherever the finger is released, but this
				// check runs inside the loop, so it only fires when the group has at least one
				// child.
				if (currentTouch != null) {
					currentTouch.onTouchUp(x, y);
					currentTouch = null;
					return touchinChild;
				}
				break;
			default:
				break;
			}
			if (hit != null) {
				if (hit instanceof Group) {
					// Nested groups handle the event themselves and keep their own currentTouch.
					touchinChild = ((Group) hit).onClick(event, x, y);
				} else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						currentTouch = hit;
						currentTouch.onTouchDown(x, y);
						break;
					case MotionEvent.ACTION_MOVE:
						if (currentTouch != null) {
                            currentTouch.onTouchMove(x, y);
						}
						break;
					case MotionEvent.ACTION_UP:
						if (currentTouch != null) {
							currentTouch.onTouchUp(x, y);
							currentTouch = null;
						}
						break;
					default:
						break;
					}

				}
				return touchinChild;
			}
		}
		return false;
	}

	/**
	 * 设置是否可触摸
	 * 
	 * @param isTouchAble
	 */
	public void setTouchAble(boolean isTouchAble) {
		this.touchable = isTouchAble;
	}
	
	@Override
	public void recycle() {
		// Each child recycles its own bitmap; nested groups recurse through their own override.
		Iterator<Sprite> iterator = children.iterator();
		while (iterator.hasNext()) {
			Sprite sp = iterator.next();
			sp.recycle();
		}
	}

}

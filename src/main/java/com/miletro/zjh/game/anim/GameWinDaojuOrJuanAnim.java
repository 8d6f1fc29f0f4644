/*
 * A SurfacePop that only passes touchAble to its parent and adds no behaviour of its own.
 */
package com.miletro.zjh.game.anim;

import com.tortator.surface.scene.SurfacePop;

/**
 * 结算动画(礼券或者道具)
 */
public class GameWinDaojuOrJuanAnim extends SurfacePop {

    public GameWinDaojuOrJuanAnim(boolean touchAble) {
        super(touchAble);
    }


}

/*
 * Animates one sprite that starts at a point and flies in a straight line to (300, 25) over 0.3 s
 * while shrinking, then dies. spawn picks a random frame and angle, and computeVelocity sets the
 * velocity. update moves the sprite only while it is alive and its type is 2.
 */
package com.fensalix.SlotsGo.effects5;

import com.fensalix.SlotsGo.effects3.WinEffect;
import com.fensalix.SlotsGo.gfx.DrawUtil;

public class ChainItem {
    boolean alive;
    float age;
    float frame;
    float rotation;
    float rotationSpeed;
    float scaleX;
    float scaleY;
    int type;
    float velX;
    float velY;
    float x;
    float y;

    ChainItem() {
        reset();
    }

    void reset() {
        this.alive = false;
    }

    void update(float dt) {
        if (this.alive) {
            switch (this.type) {
                case 2:
                    move(dt);
                    return;
                default:
                    return;
            }
        }
    }

    void spawn(float spawnX, float spawnY) {
        this.alive = true;
        this.x = spawnX;
        this.y = spawnY;
        // frame is a whole number below frameIds.length, so the cast in draw stays in range.
        this.frame = DrawUtil.randomBelow(WinEffect.frameIds.length);
        this.scaleX = 1.0f;
        this.rotation = DrawUtil.randomBelow(360);
        this.rotationSpeed = 0.0f;
        this.scaleY = 1.0f;
        computeVelocity();
    }

    void spawnDefault() {
        spawn(734.0f, 441.0f);
    }

    void move(float dt) {
        this.age += dt;
        // The item dies on the step that reaches 0.3 s, but that step still moves it.
        if (this.age >= 0.3f) {
            this.age = 0.0f;
            this.alive = false;
        }
        this.x += this.velX * dt;
        this.y += this.velY * dt;
        // Shrinking by 1.6667 per second takes the scale from 1 to the 0.5 floor in exactly the
        // 0.3 s lifetime.
        this.scaleX += -1.6666666f * dt;
        if (this.scaleX < 0.5f) {
            this.scaleX = 0.5f;
        }
        this.scaleY += -1.6666666f * dt;
        if (this.scaleY < 0.5f) {
            this.scaleY = 0.5f;
        }
    }

    void draw() {
        if (this.alive) {
            int type2 = this.type;
            DrawUtil.drawFrameFull(WinEffect.frameIds[(int) this.frame], this.x, this.y, 1, 1.0f, 1.0f, 1.0f, this.scaleX, this.scaleY, this.scaleY, this.rotation, false, false);
        }
    }

    void computeVelocity() {
        this.type = 2;
        this.age = 0.0f;
        // The velocity covers the distance in 0.3 s; from the default spawn (734, 441) it is about
        // (-1446.7, -1386.7) per second.
        this.velX = (300.0f - this.x) / 0.3f;
        this.velY = (25.0f - this.y) / 0.3f;
    }
}

/*
 * One recorded pointer position with the time it was taken.
 */
package com.fensalix.SlotsGo.effects5;

class TouchSample {
	int x;
	int y;
	float time;

	TouchSample() {
	}
}

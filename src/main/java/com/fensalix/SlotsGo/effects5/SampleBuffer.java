/*
 * Keeps the last 10 pointer samples in a ring of preallocated TouchSample objects. A sample is
 * skipped when it moved less than the threshold from the newest one on both axes.
 */
package com.fensalix.SlotsGo.effects5;

class SampleBuffer {
	final TouchSample[] samples = new TouchSample[10];
	int head;
	int count;
	int threshold;

	// Stores a sample unless it is within the threshold of the newest one;
	// returns the x distance from the newest sample, or 0
	int add(int x, int y, float time) {
		int deltaX = 0;

		// Example: with threshold 5 and the newest at (100,50), (103,52) is dropped and returns 0,
		// while (103,80) is stored and returns 3. With threshold 0 every sample is stored.
		if(count > 0) {
			int newest = newestIndex();

			int distX = x - samples[newest].x;
			if(distX < 0) distX = -distX;

			int distY = y - samples[newest].y;
			if(distY < 0) distY = -distY;

			if(distX < threshold && distY < threshold)
				return deltaX;

			deltaX = x - samples[newest].x;
		}

		samples[head].x = x;
		samples[head].y = y;
		samples[head].time = time;
		++head;

		if(head >= capacity())
			head = 0;

		if(count < capacity())
			++count;

		return deltaX;
	}

	void reset() {
		head = 0;
		count = 0;
		threshold = 0;
	}

	void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	TouchSample sampleAt(int offset) {
		// The offset counts from the oldest slot modulo count, so 0 gives the oldest sample.
		return count > 0 ? samples[(oldestIndex() + offset) % count] : samples[0];
	}

	/**
	 * Unlike reset, this keeps the threshold.
	 */
	void rewind() {
		head = 0;
		count = 0;
	}

	int capacity() {
		return 10;
	}

	int size() {
		return count;
	}

	int oldestIndex() {
		return count < capacity() ? 0 : head;
	}

	int newestIndex() {
		// Before the ring wraps, head equals count, which gives count-1; once full, the result is
		// the slot just before head.
		return count > 0 ? (head + count - 1) % count : 0;
	}

	SampleBuffer() {
		for(int idx = 0; idx < samples.length; ++idx)
			samples[idx] = new TouchSample();
	}
}

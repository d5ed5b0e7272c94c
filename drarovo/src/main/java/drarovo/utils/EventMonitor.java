/*
 * Times one event in seconds; startEvent and endEvent each work once until reset clears both flags
 * and both times.
 */
package drarovo.utils;

public class EventMonitor {
	private long startTime;
	private long endTime;
	boolean started;
	boolean ended;
	
	public void startEvent() {
		if(started) {
			throw new RuntimeException("Cannot start event before finishing it!");
		}
		startTime = System.nanoTime();
		started = true;
	}
	
	public void endEvent() {
		if(ended) {
			throw new RuntimeException("Cannot end an already ended event!");
		}
		endTime = System.nanoTime();
		ended = true;
	}
	
	public void reset() {
		started = false;
		ended = false;
		startTime = 0;
		endTime = 0;
	}
	
	public Double getElapsedTime() {
		// Before endEvent, time runs to now; 1,500,000,000 ns divided by 1E09 gives 1.5.
		if(!ended) {
			return new Double((System.nanoTime() - startTime) / 1E09);
		}
		return new Double((endTime - startTime) / 1E09);
	}

}

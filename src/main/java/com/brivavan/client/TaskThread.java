/*
 * A worker thread takes GateClientTask items from an unbounded blocking queue one at a time and
 * pauses 100 ms after each. StaticsVariables.isGateCircle is 0 while a task runs and -99999999
 * afterwards. If execute throws, the reset is skipped and errorTask runs instead.
 */
package com.brivavan.client;

import com.brivavan.user.interstellar.Statics.StaticsVariables;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskThread extends Thread {

	private final LinkedBlockingQueue<GateClientTask> queue = new LinkedBlockingQueue<GateClientTask>();

	private final GateClientTask errorTask;

	public TaskThread(String name,GateClientTask errorTask) {
		super.setName(name);
		this.errorTask = errorTask;
	}

	/**
	 * Null tasks are dropped, and the add never blocks because the queue is unbounded.
	 */
	public void put(GateClientTask t) {
		if(t!=null){
			queue.add(t);
		}
	}

	public void run() {
		while (true) {
			try {
				GateClientTask t = queue.take();
				parseAndCircle(t);
				Thread.sleep(100);
			} catch (Exception e) {
				// This catch also receives interrupts from take or sleep; the loop then continues.
				errorTask.execute();
			}
		}
	}

	public void parseAndCircle(GateClientTask t) {
		StaticsVariables.isGateCircle = 0;
		parsemeassage(t);
		StaticsVariables.isGateCircle = -99999999;
	}

	public void parsemeassage(GateClientTask t) {
		t.execute();
	}




	public void returnFail(int statu) {
		switch (statu) {
		default:
			break;
		}
	}

	
}

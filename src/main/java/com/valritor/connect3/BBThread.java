package com.valritor.connect3;

/**
 * Runs Run__UNSAFE__ on a worker thread. What the worker wrote is visible to the thread that sees
 * IsRunning() turn false.
 */
class BBThread{
	volatile boolean _running;

	public void Start(){
		// Set before the thread starts, so IsRunning is true once Start returns.
		_running=true;
		new Thread(new Runnable(){
			public void run(){
				try{
					Run__UNSAFE__();
				}finally{
					// In finally, so IsRunning turns false even when the run throws.
					_running=false;
				}
			}
		}).start();
	}

	public boolean IsRunning(){
		return _running;
	}

	public void Run__UNSAFE__(){
	}
}

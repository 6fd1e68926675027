// Replacement for the utility library's background task: work off the main thread, then a main-thread callback.
package mylibsutil.myinterface;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onCompleted();
}

// Replacement for the utility library's background task.
package mylibsutil.myinterface;

public interface IDoBackGround {
	void onDoBackGround(boolean isCancelled);

	void onCompleted();
}

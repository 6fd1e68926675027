// Replacement for the utility library's main-thread callback.
package mylibsutil.myinterface;

public interface IHandler {
	void doWork();
}

// Replacement for the utility library's callback: work run on the main thread.
package mylibsutil.myinterface;

public interface IHandler {
	void doWork();
}

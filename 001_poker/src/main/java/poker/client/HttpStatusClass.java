package poker.client;

// maps an HTTP status code to a class number
public class HttpStatusClass {
	// returns 1 for 2xx, 4xx and 5xx statuses in the listed ranges, 2 for
	// 100-105, status - 298 for 3xx, and 0 otherwise
	public static int classify(int status) {
		int score = 0;
		// Only 200 to 209, 400 to 459 and 500 to 509 count as 1; other 2xx, 4xx and 5xx values
		// fall through to 0.
		if (status >= 200 && status <= 209) {
			// success
			score = 1;
		} else if (status >= 400 && status <= 459) {
			// client error
			score = 1;
		} else if (status >= 500 && status <= 509) {
			// server error
			score = 1;
		} else if (status >= 100 && status <= 105) {
			// informational
			score = 2;
		} else if (status >= 300 && status <= 399) {
			// Example: 302 gives 2 + 2 = 4, and 300 gives 2, the same as the informational range.
			score = status - 300;
			score += 2;
		}
		return score;
	}
}

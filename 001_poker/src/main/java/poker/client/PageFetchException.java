/*
 * Exception holding an error code, headers, a URL and a wrapped cause, all shown by toString. The
 * single-argument constructor leaves the code at 0 and the headers and URL null.
 */
package poker.client;

import java.util.HashMap;

public class PageFetchException extends Exception
{
  private int errorCode;
  private HashMap headers;
  private String url;
  private Exception cause;

  public PageFetchException(int errorCode, HashMap headers, String url, Exception e)
  {
    this.errorCode = errorCode;
    this.headers = headers;
    this.url = url;
    // The cause is kept in a field of its own and not passed to Exception, so getCause() and
    // getMessage() return null.
    this.cause = e;
  }

  public PageFetchException(Exception cause) {
    this.cause = cause;
  }

  public int getErrorCode() {
    return this.errorCode;
  }

  public HashMap getHeaders() {
    return this.headers;
  }

  public String getUrl() {
    return this.url;
  }

  public String toString() {
    final StringBuffer sb = new StringBuffer();
    sb.append("PageFetchError");
    sb.append("{errorCode=").append(this.errorCode);
    sb.append(", headers=").append(this.headers);
    sb.append(", url='").append(this.url).append('\'');
    sb.append(", cause=").append(this.cause);
    sb.append('}');
    return sb.toString();
  }
}

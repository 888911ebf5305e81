package app.feeds;

import http.RequestClient;
import notification.bff.RoomHelper;

public final class ApiClient2 {
   public final RoomHelper lock;
   public final RequestClient httpClient;

   public ApiClient2(RequestClient httpClient) {
      this.httpClient = httpClient;
      // Each client builds its own lock, so two clients never share one.
      this.lock = new RoomHelper(2);
   }
}

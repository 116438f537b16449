#!/usr/bin/env bash
# Starts the program: MariaDB with the database, schema and seed rows (scripts/db.sh), then the web
# application in Jetty 9.4 (mvn jetty:run) on localhost, port 8080 or $PORT. Ctrl-C stops it.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=${PORT:-8080}

bash scripts/db.sh

mvn -B jetty:run -Djetty.http.port="$PORT" &
JETTY=$!
trap 'kill $JETTY 2>/dev/null; wait $JETTY' INT TERM
until (exec 3<>"/dev/tcp/localhost/$PORT") 2>/dev/null; do
  kill -0 $JETTY 2>/dev/null || { wait $JETTY; exit 1; }
  sleep 2
done
echo "Listening on http://localhost:$PORT/ (start exceptions: http://localhost:$PORT/servlet/StartExceptionServlet?flag=toJson)"
wait $JETTY

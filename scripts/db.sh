#!/usr/bin/env bash
# Makes sure MariaDB (Debian's package) runs with the program's database, user, schema and seed
# rows. Idempotent: the DDL creates only missing tables and the seed rows are inserted once.
#   scripts/db.sh           install (if missing), start, create database and user, load the DDL
#   scripts/db.sh --reset   the same, after dropping the database
# Database rodb, user rouser, password ropass, on 127.0.0.1:3306.
set -euo pipefail
cd "$(dirname "$0")/.."

DB=rodb; DB_USER=rouser; DB_PASS=ropass
SUDO=; [ "$(id -u)" -eq 0 ] || SUDO=sudo
client() { mariadb --protocol=tcp -h127.0.0.1 -P3306 -u"$DB_USER" -p"$DB_PASS" "$@"; }
root() { $SUDO mariadb -uroot "$@"; }
service_db() {
  if command -v service >/dev/null 2>&1; then $SUDO service mariadb "$1"; else $SUDO /etc/init.d/mariadb "$1"; fi
}

if ! command -v mariadbd >/dev/null 2>&1; then
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server
fi

# The code names its tables in upper and lower case alike.
CNF=/etc/mysql/mariadb.conf.d/90-rodb.cnf
if [ ! -f "$CNF" ]; then
  printf '[mysqld]\nlower_case_table_names = 1\n' | $SUDO tee "$CNF" >/dev/null
  if $SUDO mariadb-admin ping >/dev/null 2>&1; then service_db restart; fi
fi
if ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
  service_db start
fi
for i in $(seq 1 30); do $SUDO mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done

if [ "${1:-}" = "--reset" ] || ! client -e "USE $DB" >/dev/null 2>&1; then
  root <<SQL
$( [ "${1:-}" = "--reset" ] && echo "DROP DATABASE IF EXISTS $DB;" )
CREATE DATABASE IF NOT EXISTS $DB CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASS';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASS';
GRANT ALL ON $DB.* TO '$DB_USER'@'localhost';
GRANT ALL ON $DB.* TO '$DB_USER'@'127.0.0.1';
SQL
fi

for f in src/main/resources/sql/ro-mariadb.sql src/main/resources/sql/de-mariadb.sql \
         src/main/resources/sql/service-mariadb.sql; do
  [ -f "$f" ] || continue
  client "$DB" < "$f" || { echo "db.sh: loading $f failed" >&2; exit 1; }
done
echo "MariaDB: database $DB, user $DB_USER on 127.0.0.1:3306 ready"

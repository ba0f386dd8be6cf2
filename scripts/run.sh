#!/usr/bin/env bash
# Sets up this machine for the lab program and runs it or its tests.
#   scripts/run.sh test    build and run the tests on a fresh database
#   scripts/run.sh start   start the program with MariaDB and the local stand-ins
# It installs what is missing (MariaDB, Xvfb; for start also CUPS-PDF as the printer), starts MariaDB with lower_case_table_names=1 and
# utf8mb4, and lays out the folder run/ where the program works: the server setting
# C:\Applehealth\MySQLconnectionServerIP.txt and the templates under \\127.0.0.1\Applehealth\.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD
PASS=$(sed -n 's/.*String PASS = "\(.*\)";/\1/p' src/main/java/ixdeNix/MySQLConnectionClass.java)
DATADIR=/var/lib/udsoftj2-db
SOCK=/run/mysqld/udsoftj2.sock
SERVER_IP=127.0.0.1

install_missing() {
	local missing=()
	command -v mariadbd >/dev/null || missing+=(mariadb-server)
	command -v mysqldump >/dev/null || missing+=(mariadb-client)
	command -v xvfb-run >/dev/null || missing+=(xvfb xauth)
	if [ ${#missing[@]} -gt 0 ]; then
		apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${missing[@]}"
	fi
}

start_db() {
	if mysqladmin --socket=$SOCK ping >/dev/null 2>&1; then return; fi
	mkdir -p /run/mysqld "$DATADIR"
	if [ ! -d "$DATADIR/mysql" ]; then
		mariadb-install-db --datadir="$DATADIR" --user=root --lower-case-table-names=1 >/dev/null
	fi
	nohup mariadbd --datadir="$DATADIR" --socket=$SOCK --port=3306 --bind-address=$SERVER_IP --user=root \
		--lower-case-table-names=1 --character-set-server=utf8mb4 --collation-server=utf8mb4_general_ci \
		--log-error="$DATADIR/error.log" >/dev/null 2>&1 &
	for _ in $(seq 60); do mysqladmin --socket=$SOCK ping >/dev/null 2>&1 && break; sleep 1; done
	mysql --socket=$SOCK -u root <<SQL
ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('$PASS') OR unix_socket;
CREATE USER IF NOT EXISTS 'root'@'$SERVER_IP' IDENTIFIED BY '$PASS';
GRANT ALL PRIVILEGES ON *.* TO 'root'@'$SERVER_IP' WITH GRANT OPTION;
SQL
}

load_schema() { # $1 = fresh: drop the database first
	if [ "${1:-}" = fresh ]; then mysql --socket=$SOCK -u root -e "DROP DATABASE IF EXISTS udsoftj2"; fi
	if ! mysql --socket=$SOCK -u root -e "USE udsoftj2" 2>/dev/null; then
		mysql --socket=$SOCK -u root < src/main/resources/udsoftj2.sql
	fi
}

lay_out_run_folder() { # $1 = the folder: run for the program, target/test-run for the tests
	local run=$1
	mkdir -p "$run"
	printf '{"MySQLconnectServerIP":[{"serverIP":"%s"}]}\n' $SERVER_IP > "$run/C:\\Applehealth\\MySQLconnectionServerIP.txt"
	local master="$run/$SERVER_IP\\C:\\ClinicSuite\\investMasterReportCopy2.txt" # the master report texts, kept once made
	[ -e "$master" ] || cp src/main/resources/ClinicSuite/investMasterReportCopy2.txt "$master"
	for f in src/main/resources/Applehealth/*; do
		[ -e "$f" ] && cp "$f" "$run/\\\\$SERVER_IP\\Applehealth\\$(basename "$f")"
	done
	return 0
}

start_stand_ins() { # the local SMTP server (GreenMail) and the WhatsApp and storage stand-in, unless they run already
	local greenmail=com.icegreen:greenmail-standalone:2.1.3
	if ! (exec 3<>/dev/tcp/$SERVER_IP/3025) 2>/dev/null; then
		mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact=$greenmail -DoutputDirectory=target/stubs
		nohup java -Dgreenmail.setup.test.all -Dgreenmail.hostname=$SERVER_IP -Dgreenmail.auth.disabled \
			-jar target/stubs/greenmail-standalone-2.1.3.jar > run/greenmail.log 2>&1 &
	fi
	if ! (exec 3<>/dev/tcp/$SERVER_IP/8089) 2>/dev/null; then
		nohup java stubs/WatiStandIn.java 8089 run/wati-stand-in > run/wati-stand-in.log 2>&1 &
	fi
	for _ in $(seq 90); do (exec 3<>/dev/tcp/$SERVER_IP/3025) 2>/dev/null && (exec 3<>/dev/tcp/$SERVER_IP/8089) 2>/dev/null && break; sleep 1; done
}

start_printer() { # a virtual printer for Books ▸ PRINT: CUPS with the CUPS-PDF queue PDF as the default; prints land in ~/PDF
	if ! command -v cupsd >/dev/null || ! command -v lpr >/dev/null || ! dpkg -s printer-driver-cups-pdf >/dev/null 2>&1; then
		apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q cups cups-bsd printer-driver-cups-pdf
	fi
	scheduler_up() { lpstat -r 2>/dev/null | grep -qx "scheduler is running"; }
	scheduler_up || cupsd
	for _ in $(seq 30); do scheduler_up && break; sleep 1; done
	lpstat -v PDF >/dev/null 2>&1 || lpadmin -p PDF -E -v cups-pdf:/ -m "$(lpinfo -m | awk '/CUPS-PDF/ {print $1; exit}')" 2>/dev/null
	lpadmin -d PDF
}

install_missing
start_db
case "${1:-}" in
	test)
		rm -rf target/test-run
		lay_out_run_folder target/test-run
		load_schema fresh
		xvfb-run -a -s "-screen 0 1600x1000x24" mvn -B test
		;;
	start)
		lay_out_run_folder run
		load_schema
		mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
		start_stand_ins
		start_printer
		if [ -z "${DISPLAY:-}" ]; then # no screen: a virtual one, with a window manager to maximise the frame
			command -v openbox >/dev/null || DEBIAN_FRONTEND=noninteractive apt-get install -y -q openbox
			Xvfb :99 -screen 0 1600x1000x24 >/dev/null 2>&1 &
			export DISPLAY=:99
			ready=$(mktemp -u) # openbox touches it once it manages the screen: a frame shown before that is not maximised
			sleep 1 && openbox --startup "touch $ready" >/dev/null 2>&1 &
			for _ in $(seq 100); do [ -e "$ready" ] && break; sleep 0.1; done
			rm -f "$ready"
		fi
		cd run && exec java -cp "$ROOT/target/classes:$(cat "$ROOT/target/classpath.txt")" ixdeNix.PatientNotesFrame
		;;
	*) echo "usage: scripts/run.sh test|start" >&2; exit 2 ;;
esac

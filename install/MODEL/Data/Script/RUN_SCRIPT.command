#!/bin/sh
# Creates the tables of a new home's database. Home Config runs it with the home name.
cd "$(dirname "$0")" || exit 1
PGPASSWORD='<DB_PASSWORD>' psql -h localhost -U EPB -d "$1" -v ON_ERROR_STOP=1 -f CLIENT_SQL/DNC.SQL

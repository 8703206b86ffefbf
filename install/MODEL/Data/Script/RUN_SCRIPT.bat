@echo off
rem Creates the tables of a new home's database. Home Config runs it with 9209, the home name
rem and the base folder, under which PostgreSQL is installed.
set "PGPASSWORD=<DB_PASSWORD>"
"%~3PostgreSQL\bin\psql.exe" -h localhost -U EPB -d %2 -v ON_ERROR_STOP=1 -f "%~dp0CLIENT_SQL\DNC.SQL"

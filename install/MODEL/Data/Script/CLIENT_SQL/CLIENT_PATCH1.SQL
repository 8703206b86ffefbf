-- Patch 1: applied by Home Config through CUpdateManager after ep_version is read.
UPDATE ep_version SET EP_VER_NUM = 1;
